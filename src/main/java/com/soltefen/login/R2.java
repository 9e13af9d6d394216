/*
 * Compile-time view id constants for the login screens, used by ButterKnife's @BindView and
 * @OnClick annotations, which accept only constant expressions.
 */
package com.soltefen.login;

public final class R2 {
    /**
     * All values are distinct, so no two names here refer to the same id. Changing one value
     * changes the view every annotation using that name binds to.
     */
    public static final class id {
        public static final int btn_login = 3001;
        public static final int btn_register = 3002;
        public static final int btn_submit = 3003;
        public static final int cb_login_password_eye = 3004;
        public static final int et_referee_phone = 3005;
        public static final int et_verify_code = 3006;
        public static final int ibtn_clear_password = 3007;
        public static final int ibtn_clear_phone_number = 3008;
        public static final int iv_logo = 3009;
        public static final int rl_password = 3010;
        public static final int rl_verify_code = 3011;
        public static final int tab_layout = 3012;
        public static final int tv_agreement = 3013;
        public static final int tv_forgot_pwd = 3014;
        public static final int tv_get_verify_code = 3015;
        public static final int tv_login_type = 3016;
        public static final int tv_register_account = 3017;
        public static final int tv_switch_login_type = 3018;
        public static final int tv_title = 3019;
        public static final int viewPager = 3020;
        public static final int et_password = 3067;
        public static final int et_phone = 3070;
    }
}
