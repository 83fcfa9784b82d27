package com.b.w.mobile.ui.flop;

public final class R {
    public static final class drawable {
        public static final int flopDrawableOne = 0x7f080184;
        public static final int flopDrawableTwo = 0x7f0803c3;
        public static final int flopDrawableThree = 0x7f0803c4;
        public static final int flopDrawableFour = 0x7f0803c5;
    }

    public static final class id {
        public static final int flopIdOne = 0x7f09018c;
        public static final int flopIdTwo = 0x7f090246;
        public static final int flopIdThree = 0x7f090330;
        public static final int flopIdFour = 0x7f090331;
        public static final int flopIdFive = 0x7f0903df;
        public static final int flopIdSix = 0x7f0903e0;
        public static final int flopIdSeven = 0x7f090896;
        public static final int flopIdEight = 0x7f09094e;
        public static final int flopIdNine = 0x7f0909d6;
        public static final int flopIdTen = 0x7f0909d7;
        public static final int flopIdEleven = 0x7f0909d8;
        public static final int flopIdTwelve = 0x7f090bda;
    }

    public static final class layout {
        public static final int flopLayoutOne = 0x7f0c001c;
        public static final int flopLayoutTwo = 0x7f0c0243;
        public static final int flopLayoutThree = 0x7f0c025d;
    }

    public static final class string {
        public static final int flopStringOne = 0x7f1001b4;
    }
}
