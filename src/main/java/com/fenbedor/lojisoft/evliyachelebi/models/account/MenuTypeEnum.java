/*
 * Lists the menu kinds, each tagged with a one-digit code string that toString returns and
 * getMenuTypeEnum looks up.
 */
package com.fenbedor.lojisoft.evliyachelebi.models.account;

public enum MenuTypeEnum {

    Empty("0"),
    Whistle("1"),
    Driver("2"),
    Tanker("3"),
    Loading("4"),
    Unloading("5"),
    Reports("6");

    private String MenuTypeEnum;

    MenuTypeEnum(String disString){
        this.MenuTypeEnum = disString;
    }

    @Override
    public String toString() {
        return MenuTypeEnum;
    }

    /**
     * Matches the code case-insensitively, so "2" gives Driver. A null or unknown code throws
     * IllegalArgumentException instead of returning Empty.
     */
    public static MenuTypeEnum getMenuTypeEnum(String text) {
        if (text != null) {
            for (MenuTypeEnum b : values()) {
                if (text.equalsIgnoreCase(b.MenuTypeEnum)) {
                    return b;
                }
            }
        }
        throw new IllegalArgumentException();
    }
}
