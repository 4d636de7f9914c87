package com.fenbedor.lojisoft.evliyachelebi.helpers;

/**
 * Codes sent to the server. EnumStatus is the "Status" of a GPS log point.
 */
public class EnumHelpers {

    public enum EnumStatus {
        /**
         * These numbers are what is sent, so reordering the constants leaves the codes unchanged.
         */
        Active(1), NoGpsSignal(2), StopTracking(3);

        private int value;

        EnumStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
