package com.obbevel.pro3dgolf;

public final class R {
    public static final class attr {
        public static final int backColor=0x7f010000;
        public static final int textColor=0x7f010001;
        public static final int backAlpha=0x7f010002;
        public static final int titleColor=0x7f010003;
        protected attr() {}
    }
    public static final class drawable {
        public static final int close_press=0x7f020000;
        public static final int icon=0x7f020001;
        protected drawable() {}
    }
    public static final class id {
        public static final int Back=0x7f050004;
        public static final int SurfaceView01=0x7f050000;
        public static final int a=0x7f050001;
        public static final int ab=0x7f050002;
        public static final int abcd=0x7f050005;
        public static final int editText1=0x7f050003;
        protected id() {}
    }
    public static final class layout {
        public static final int main=0x7f030000;
        protected layout() {}
    }
    public static final class string {
        public static final int Title=0x7f040003;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int hintinfo=0x7f040002;
        protected string() {}
    }
    public static final class styleable {
        /**
         * Attributes that can be used with an AdView.
         * @attr name com.obbevel.pro3dgolf:backColor
         * @attr name com.obbevel.pro3dgolf:textColor
         * @attr name com.obbevel.pro3dgolf:backAlpha
         * @attr name com.obbevel.pro3dgolf:titleColor
         */
        public static final int[] AdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.obbevel.pro3dgolf.R.attr#backAlpha}
          attribute's value can be found in the {@link #AdView} array.
          @attr name com.obbevel.pro3dgolf:backAlpha
        */
        public static final int AdView_backAlpha=2;
        /**
          <p>This symbol is the offset where the {@link com.obbevel.pro3dgolf.R.attr#backColor}
          attribute's value can be found in the {@link #AdView} array.
          @attr name com.obbevel.pro3dgolf:backColor
        */
        public static final int AdView_backColor=0;
        /**
          <p>This symbol is the offset where the {@link com.obbevel.pro3dgolf.R.attr#textColor}
          attribute's value can be found in the {@link #AdView} array.
          @attr name com.obbevel.pro3dgolf:textColor
        */
        public static final int AdView_textColor=1;
        /**
          <p>This symbol is the offset where the {@link com.obbevel.pro3dgolf.R.attr#titleColor}
          attribute's value can be found in the {@link #AdView} array.
          @attr name com.obbevel.pro3dgolf:titleColor
        */
        public static final int AdView_titleColor=3;
        protected styleable() {}
    }
}
