package com.b.w.mobile.ui.gchat;

public final class R {
    public static final class color {
        public static final int gchatColorOne = 0x7f060051;
    }

    public static final class drawable {
        public static final int gchatDrawableOne = 0x7f080168;
        public static final int gchatDrawableTwo = 0x7f080169;
        public static final int gchatDrawableThree = 0x7f08016a;
        public static final int gchatDrawableFour = 0x7f08038e;
        public static final int gchatDrawableFive = 0x7f08038f;
        public static final int gchatDrawableSix = 0x7f0803c7;
        public static final int gchatDrawableSeven = 0x7f0804ec;
        public static final int gchatDrawableEight = 0x7f0804ed;
        public static final int gchatDrawableNine = 0x7f0804ee;
    }

    public static final class id {
        public static final int gchatIdOne = 0x7f0903be;
        public static final int gchatIdTwo = 0x7f0903bf;
        public static final int gchatIdThree = 0x7f0903c0;
        public static final int gchatIdFour = 0x7f0903c1;
        public static final int gchatIdFive = 0x7f0903e5;
        public static final int gchatIdSix = 0x7f0903e6;
        public static final int gchatIdSeven = 0x7f090778;
        public static final int gchatIdEight = 0x7f090891;
        public static final int gchatIdNine = 0x7f090898;
        public static final int gchatIdTen = 0x7f0909ac;
        public static final int gchatIdEleven = 0x7f0909ad;
        public static final int gchatIdTwelve = 0x7f0909ae;
        public static final int gchatIdThirteen = 0x7f0909e0;
        public static final int gchatIdFourteen = 0x7f0909e1;
        public static final int gchatIdFifteen = 0x7f0909e2;
        public static final int gchatIdSixteen = 0x7f090bd7;
    }

    public static final class layout {
        public static final int gchatLayoutOne = 0x7f0c0051;
        public static final int gchatLayoutTwo = 0x7f0c024f;
        public static final int gchatLayoutThree = 0x7f0c027d;
        public static final int gchatLayoutFour = 0x7f0c027e;
    }

    public static final class string {
        public static final int gchatStringOne = 0x7f1000f8;
        public static final int gchatStringTwo = 0x7f1001b5;
        public static final int gchatStringThree = 0x7f1001b6;
        public static final int group_list_title = 0x7f1001b7;
    }
}
