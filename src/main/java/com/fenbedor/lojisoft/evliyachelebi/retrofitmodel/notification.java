package com.fenbedor.lojisoft.evliyachelebi.retrofitmodel;

/**
 * The notification part of a push message (TopicRequest). Nothing sends one yet.
 */
public class notification {
}
