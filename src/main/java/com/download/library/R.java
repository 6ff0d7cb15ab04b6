package com.download.library;

public final class R {
    private R() {
    }

    public static final class xml {

        public static final int download_files_public = 0x7f120001;

        private xml() {
        }
    } //class xml end

    public static final class string {

        public static final int download_click_open = 0x7f0f0042;
        public static final int download_coming_soon_download = 0x7f0f0043;
        public static final int download_current_downloaded_length = 0x7f0f0044;
        public static final int download_current_downloading_progress = 0x7f0f0045;
        public static final int download_download_fail = 0x7f0f0046;
        public static final int download_file_download = 0x7f0f0047;
        public static final int download_paused = 0x7f0f0048;
        public static final int download_tips = 0x7f0f0049;
        public static final int download_trickter = 0x7f0f004a;

        private string() {
        }
    }//class string end
} //class R
