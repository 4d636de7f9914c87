package me.dm7.barcodescanner.core;

public final class R {
  public static final class layout { public static final int merge_camera_preview_view_finder = 0x7f0a005d; }
  public static final class integer { public static final int viewfinder_border_length = 0x7f090006, viewfinder_border_width = 0x7f090007; }
  public static final class id { public static final int camera_preview = 0x7f080068, view_finder_view = 0x7f080217; }
  public static final class color { public static final int viewfinder_border = 0x7f0500d8, viewfinder_laser = 0x7f0500d9, viewfinder_mask = 0x7f0500da; }
}
