package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * UnloadingCustomerAddress of a load: the same keys as a DestinationAddress.
 */
public class UnloadingCustomerAddress extends DestinationAddress {
}
