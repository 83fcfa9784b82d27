package com.b.w.mobile.ui.qa;

public final class R {
    public static final class drawable {

        public static final int drawable1 = 2131231216;
        public static final int drawable2 = 2131231217;
        public static final int drawable3 = 2131231218;
        public static final int drawable4 = 2131231219;
        public static final int drawable5 = 2131231400;
        public static final int drawable6 = 2131231401;
        public static final int drawable7 = 2131231647;
        public static final int drawable8 = 2131231913;
        public static final int drawable9 = 2131231915;

    }

    public static final class id {

        public static final int id1 = 2131296703;
        public static final int id2 = 2131296704;
        public static final int id3 = 2131297369;
        public static final int id4 = 2131298923;
        public static final int id5 = 2131298924;
        public static final int id6 = 2131299304;
        public static final int id7 = 2131299305;
        public static final int id8 = 2131299306;

    }

    public static final class layout {

        public static final int layout1 = 2131493450;

    }

    public static final class string {

        public static final int string1 = 2131755832;

    }
}
