package com.rendador.mobile.ui.recall;

public final class R {
  public static final class drawable {
    public static final int drawable_7f080383 = 2131231619;
    public static final int drawable_7f08052a = 2131232042;
    public static final int drawable_7f080183 = 2131231107;
    public static final int drawable_7f080240 = 2131231296;
    public static final int drawable_7f080160 = 2131231072;
    public static final int drawable_7f080200 = 2131231232;
    public static final int drawable_7f080536 = 2131232054;
    public static final int drawable_7f0804c0 = 2131231936;
    public static final int drawable_7f0801a5 = 2131231141;
    public static final int drawable_7f0801b9 = 2131231161;
    public static final int drawable_7f0803c0 = 2131231680;
    public static final int drawable_7f08044c = 2131231820;
    public static final int drawable_7f0803fa = 2131231738;
    public static final int drawable_7f080463 = 2131231843;
  }

  public static final class id {
    // Assigned in a static block, so these are not compile-time constants.
    public static final int id_7f09045d;
    public static final int id_7f090780;
    public static final int id_7f090a6f;
    public static final int id_7f090a70;
    public static final int image;
    public static final int first_text;
    public static final int second_text;
    public static final int recall_root;
    public static final int recall_image;
    public static final int recall_title;
    public static final int recall_content;

    static {
      id_7f09045d = 2131297373;
      id_7f090780 = 2131298176;
      id_7f090a6f = 2131298927;
      id_7f090a70 = 2131298928;
      image = 0x7f0a0c00;
      first_text = 0x7f0a0c01;
      second_text = 0x7f0a0c02;
      recall_root = 0x7f0a0c03;
      recall_image = 0x7f0a0c04;
      recall_title = 0x7f0a0c05;
      recall_content = 0x7f0a0c06;
    }
  }

  public static final class layout {
    // Assigned in a static block, so these are not compile-time constants.
    public static final int layout_7f0c001e;
    public static final int layout_7f0c034c;
    public static final int layout_7f0c034d;
    public static final int recall_frame;
    public static final int recall_image;
    public static final int recall_text;
    public static final int notification_recall_picture;
    public static final int notification_recall_text;

    static {
      layout_7f0c001e = 2131492894;
      layout_7f0c034c = 2131493708;
      layout_7f0c034d = 2131493709;
      recall_frame = 0x7f0c0a00;
      recall_image = 0x7f0c0a01;
      recall_text = 0x7f0c0a02;
      notification_recall_picture = 0x7f0c0a03;
      notification_recall_text = 0x7f0c0a04;
    }
  }
}
