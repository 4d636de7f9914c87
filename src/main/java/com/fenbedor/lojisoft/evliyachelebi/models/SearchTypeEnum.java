/*
 * Three search types, each carrying a one-character code that toString returns and
 * getSearchTypeEnum parses back.
 */
package com.fenbedor.lojisoft.evliyachelebi.models;

public enum SearchTypeEnum {
	Barcode("0"), PlateNumber("1"), IdentityNumber("2");

	private String SearchTypeEnum;

	SearchTypeEnum(String SearchTypeEnum) {
		this.SearchTypeEnum = SearchTypeEnum;
	}

	public String toString() {
		return SearchTypeEnum;
	}

	/**
	 * Case-insensitive code lookup: "1" gives PlateNumber; null or unknown codes throw
	 * IllegalArgumentException.
	 */
	public static SearchTypeEnum getSearchTypeEnum(String value) {
		if (value == null)
			throw new IllegalArgumentException();
		for (SearchTypeEnum v : values())
			if( value.equalsIgnoreCase( v.SearchTypeEnum ) ) {
				return v;
			}
		throw new IllegalArgumentException();
	}
}
