package app.day.loucldapp.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 兼职分类
 */
public class SMainHLRWActivity extends AppCompatActivity {
}
