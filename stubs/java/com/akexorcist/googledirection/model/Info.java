// Stand-in for the route library's value pair: a readable text (e.g. "12 km") and its raw value (e.g. "12034").
package com.akexorcist.googledirection.model;

public class Info {

    private String text;
    private String value;

    public Info(String text, String value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
