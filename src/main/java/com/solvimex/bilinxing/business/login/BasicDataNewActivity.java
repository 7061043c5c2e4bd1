package com.solvimex.bilinxing.business.login;

/**
 * The sign-up data screen the app opens (nickname, gender, birthday, head; extra "register"):
 * BasicDataActivity under the name its callers use. ButterKnife binds it through
 * BasicDataActivity_ViewBinding.
 */
public class BasicDataNewActivity extends BasicDataActivity {
}
