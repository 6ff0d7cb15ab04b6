package app.day.loucldapp.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 兼职详情
 */
public class JzxqActivity extends AppCompatActivity {
}
