package androidx.cardview;

public final class R {

    private R() {}

    public static final class attr {
        private attr() {}

        public static final int cardBackgroundColor        = 0x7f040079;
        public static final int cardCornerRadius           = 0x7f04007a;
        public static final int cardElevation              = 0x7f04007b;
        public static final int cardMaxElevation           = 0x7f04007d;
        public static final int cardPreventCornerOverlap   = 0x7f04007e;
        public static final int cardUseCompatPadding       = 0x7f04007f;
        public static final int cardViewStyle              = 0x7f040080;
        public static final int contentPadding             = 0x7f0400e2;
        public static final int contentPaddingLeft         = 0x7f0400e5;
        public static final int contentPaddingRight        = 0x7f0400e6;
        public static final int contentPaddingTop          = 0x7f0400e8;
        public static final int contentPaddingBottom       = 0x7f0400e3;
    }

    public static final class color {
        private color() {}

        public static final int cardview_light_background   = 0x7f060042;
        public static final int cardview_dark_background    = 0x7f060041;
        public static final int cardview_shadow_start_color = 0x7f060044;
        public static final int cardview_shadow_end_color   = 0x7f060043;
    }

    public static final class dimen {
        private dimen() {}

        public static final int cardview_default_radius           = 0x7f070310;
        public static final int cardview_default_elevation         = 0x7f07030f;
        public static final int cardview_compat_inset_shadow       = 0x7f07030e;
    }

    public static final class style {
        private style() {}

        public static final int Base_CardView       = 0x7f12000f;
        public static final int CardView            = 0x7f1200e4;
        public static final int CardView_Light      = 0x7f1200e6;
        public static final int CardView_Dark       = 0x7f1200e5;
    }

    public static final class styleable {
        private styleable() {}

        // CardView styleable indices (positions in the CardView array below)
        public static final int CardView_android_minWidth    = 0; // android:minWidth    (0x101013f)
        public static final int CardView_android_minHeight   = 1; // android:minHeight   (0x1010140)
        public static final int CardView_cardBackgroundColor = 2;
        public static final int CardView_cardCornerRadius    = 3;
        public static final int CardView_cardElevation       = 4;
        public static final int CardView_cardMaxElevation    = 5;
        public static final int CardView_cardPreventCornerOverlap  = 6;
        public static final int CardView_cardUseCompatPadding       = 7;
        public static final int CardView_contentPadding      = 8;
        public static final int CardView_contentPaddingLeft  = 10;
        public static final int CardView_contentPaddingRight = 11;
        public static final int CardView_contentPaddingTop   = 12;
        public static final int CardView_contentPaddingBottom= 9;

        /**
         * Defines attrs included in the CardView styleable.
         */
        public static final int[] CardView = {
                android.R.attr.minWidth,
                android.R.attr.minHeight,
                androidx.cardview.R.attr.cardBackgroundColor,
                androidx.cardview.R.attr.cardCornerRadius,
                androidx.cardview.R.attr.cardElevation,
                androidx.cardview.R.attr.cardMaxElevation,
                androidx.cardview.R.attr.cardPreventCornerOverlap,
                androidx.cardview.R.attr.cardUseCompatPadding,
                androidx.cardview.R.attr.contentPadding,
                androidx.cardview.R.attr.contentPaddingBottom,
                androidx.cardview.R.attr.contentPaddingLeft,
                androidx.cardview.R.attr.contentPaddingRight,
                androidx.cardview.R.attr.contentPaddingTop
        };
    }
}
