package com.b.w.mobile.ui.pwheel;

public final class R {
    public static final class color {

        public static final int color1 = 2131100495;
        public static final int color2 = 2131100496;
        public static final int color3 = 2131100497;

    }

    public static final class drawable {

        public static final int drawable1 = 2131231212;
        public static final int drawable2 = 2131231213;
        public static final int drawable3 = 2131231214;
        public static final int drawable4 = 2131231215;
        public static final int drawable5 = 2131231397;
        public static final int drawable6 = 2131231398;
        public static final int drawable7 = 2131231399;
        public static final int drawable8 = 2131231904;
        public static final int drawable9 = 2131231905;
        public static final int drawable10 = 2131231906;
        public static final int drawable11 = 2131231907;
        public static final int drawable12 = 2131231908;
        public static final int drawable13 = 2131231909;
        public static final int drawable14 = 2131231910;
        public static final int drawable15 = 2131231911;
        public static final int drawable16 = 2131231912;

    }

    public static final class id {

        public static final int id1 = 2131296837;
        public static final int id2 = 2131296858;
        public static final int id3 = 2131297086;
        public static final int id4 = 2131297360;
        public static final int id5 = 2131297361;
        public static final int id6 = 2131297362;
        public static final int id7 = 2131297363;
        public static final int id8 = 2131297364;
        public static final int id9 = 2131297365;
        public static final int id10 = 2131297366;
        public static final int id11 = 2131297367;
        public static final int id12 = 2131297368;
        public static final int id13 = 2131298196;
        public static final int id14 = 2131298469;
        public static final int id15 = 2131298920;
        public static final int id16 = 2131298921;
        public static final int id17 = 2131298922;
        public static final int id18 = 2131299288;

    }

    public static final class layout {

        public static final int layout1 = 2131493449;
        public static final int layout2 = 2131493487;

    }

    public static final class string {

        public static final int string1 = 2131755827;
        public static final int string2 = 2131755828;
        public static final int string3 = 2131755829;
        public static final int string4 = 2131755830;
        public static final int string5 = 2131755831;

    }
}
