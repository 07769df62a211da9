/*
 * Maps each of three ad kinds to a label string resource and to a normal and a selected icon
 * drawable. Each constant gives its own body for the three abstract getters, so callers read
 * resources from the enum value with no switch.
 */
package app.ui;

public enum AdType {

        CONTENT {
            @Override
            public int getLabelRes() {
                return R2.Strings.contentLabel;
            }

            @Override
            public int getIconRes() {
                return R2.Drawables.contentIcon;
            }

            @Override
            public int getSelectedIconRes() {
                return R2.Drawables.contentSelectedIcon;
            }
        },
        AD {

            @Override
            public int getLabelRes() {
                return R2.Strings.adLabel;
            }

            @Override
            public int getIconRes() {
                return R2.Drawables.adIcon;
            }

            @Override
            public int getSelectedIconRes() {
                return R2.Drawables.adSelectedIcon;
            }
        },
        OUT_STREAM_AD {

            @Override
            public int getLabelRes() {
                return R2.Strings.outStreamAdLabel;
            }

            @Override
            public int getIconRes() {
                return R2.Drawables.outStreamAdIcon;
            }

            @Override
            public int getSelectedIconRes() {
                return R2.Drawables.outStreamAdSelectedIcon;
            }
        };

        /**
         * Every constant must override all three abstract getters, or the enum does not compile,
         * so a new kind has to supply a label and both icons.
         */
        public abstract int getIconRes();

        public abstract int getLabelRes();

        public abstract int getSelectedIconRes();
    }
