package app.day.loucldapp.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 轮播图详情
 */
public class JzBannerDetailActivity extends AppCompatActivity {
}
