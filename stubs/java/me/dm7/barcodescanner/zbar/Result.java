// Stand-in for the zbar barcode scanner library's scan result: the text of the code read.
package me.dm7.barcodescanner.zbar;

/**
 * Unlike the library's Result, this stub holds no barcode format.
 */
public class Result {

    private String contents;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
