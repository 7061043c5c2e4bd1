/* Stand-in for the Sud MGP game SDK's resource class tech.sud.mgp.R (the SDK and its resources are not
   available here): the names the game launcher uses. Each value is the app's resource of the same name
   when src/main/res has one, else 0. */
package tech.sud.mgp;

public final class R {
    private static int find(String type, String name) {
        try {
            return Class.forName("com.solvimex.bilinxing.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static final class layout {
        public static int fsm_mgp_game_loading_layout = find("layout", "fsm_mgp_game_loading_layout");
        public static int fsm_mgp_game_running_sud_test_logo = find("layout", "fsm_mgp_game_running_sud_test_logo");
    }

    public static final class id {
        public static int big_loading_pic = find("id", "big_loading_pic");
        public static int container_progress = find("id", "container_progress");
        public static int fsm_mgp_game_loading_progress = find("id", "fsm_mgp_game_loading_progress");
        public static int fsm_mgp_game_running_only_test = find("id", "fsm_mgp_game_running_only_test");
        public static int loading_panel = find("id", "loading_panel");
        public static int loading_progress = find("id", "loading_progress");
        public static int loading_tip = find("id", "loading_tip");
        public static int loading_tip_result = find("id", "loading_tip_result");
        public static int reload_btn = find("id", "reload_btn");
    }

    public static final class string {
        public static int fsm_mgp_game_loading_stage_get_mginfo = find("string", "fsm_mgp_game_loading_stage_get_mginfo");
        public static int fsm_mgp_game_loading_stage_loadPackage_launch_game = find("string", "fsm_mgp_game_loading_stage_loadPackage_launch_game");
        public static int fsm_mgp_game_loading_view_download_update_progress = find("string", "fsm_mgp_game_loading_view_download_update_progress");
        public static int fsm_mgp_loading_reload_game = find("string", "fsm_mgp_loading_reload_game");
        public static int fsm_mgp_loading_tip_fail = find("string", "fsm_mgp_loading_tip_fail");
        public static int fsm_mgp_loading_tip_fail_upgrade = find("string", "fsm_mgp_loading_tip_fail_upgrade");
        public static int fsm_mgp_loading_tip_loading = find("string", "fsm_mgp_loading_tip_loading");
    }

    public static final class color {
        public static int fsm_mgp_loading_tip_fail = find("color", "fsm_mgp_loading_tip_fail");
        public static int fsm_mgp_loading_tip_loading = find("color", "fsm_mgp_loading_tip_loading");
    }
}
