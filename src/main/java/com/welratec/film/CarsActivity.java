/*
 * Edits a car text passed in the cars extra and hands the trimmed text back as the car extra when
 * the screen is left by the back icon or back key.
 */
package com.welratec.film;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

public class CarsActivity extends BaseActivity {

    public static final String TAG = "CarsActivity";
    public static final String CARS = "cars";
    /**
     * Sent as the result code given to setResult, so the caller sees 5 rather than RESULT_OK.
     */
    private static int REQUEST_USERCAR = 5;
    @Bind(R.id.edit_car)
    EditText edCars;
    private String car;
    private String cars;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cars_activity);
        setDateTitle(getString(R.string.user_cars),"",false);
        initPage();
    }

    private void initPage() {
        cars = getIntent().getStringExtra(CARS);
        // A missing or empty extra shows the hint instead of prefilled text.
        if (!TextUtils.isEmpty(cars)) {
            edCars.setText(cars);
        } else {
            edCars.setText("");
            edCars.setHint(getString(R.string.carschoose_edit));
        }
    }

    @OnClick(R.id.iv_back)
    void click(View v) {
        finishActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also returns the text, the same way the back icon does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Trimmed, so input of only spaces comes back as an empty string.
        car = edCars.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("car", car);
        setResult(REQUEST_USERCAR, intent);
        finish();
    }

    @Override
    public String getPage() {
        return TAG;
    }
}
