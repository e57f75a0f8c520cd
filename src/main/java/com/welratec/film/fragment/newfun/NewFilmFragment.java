/*
 * Hosts a header with a city label and two radio buttons that switch between a movie child
 * fragment and a cinema child fragment, with one shown at a time. initView reuses or creates the
 * two children, shows the movie child, fills in the city name and registers a receiver that
 * switches children on four click broadcasts. Tapping the city opens a picker for a result. When
 * it returns with a different city id, the host activity, the label and every CITY_CHANGED_ACTION
 * listener are updated. The host must be a MainActivity; onAttach stores it for the broadcasts and
 * city state used later.
 */
package com.welratec.film.fragment.newfun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welratec.base.utils.shadow.ShadowUtil;
import com.welratec.film.CityListActivity;
import com.welratec.film.MainActivity;
import com.welratec.film.R;
import com.welratec.base.ui.fragment.BaseFragment;
import com.welratec.film.util.AppPrefs;
import com.welratec.film.util.StringUtils;

/**
 * @description 新功能首页Film
 */
public class NewFilmFragment extends BaseFragment {

    private final String tag = NewFilmFragment.class.getSimpleName();

    @Override
    public String getFragmentTag() {
        return tag;
    }

    /**
     * Action of the broadcast sent on a city change; OnCityChangedReciver matches incoming intents
     * against it.
     */
    public static final String CITY_CHANGED_ACTION = "intent.action.city.changed";

    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.rb_movie)
    RadioButton rbMovie;
    @Bind(R.id.rb_cinema)
    RadioButton rbCinema;
    @Bind(R.id.rg_film_head)
    RadioGroup rgFilmHead;

    private MainActivity activity;

    /**
     * 记录当前展示的Fragment
     */
    private BaseFragment currentFragment;

    private HomeEventBraodcast eventReceiver;

    private NewMovieFragment movieFragment;
    private NewCinemaFragment cinemaFragment;

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // This cast throws ClassCastException if the fragment is attached to any activity other
        // than a MainActivity.
        this.activity = (MainActivity) act;
    }

    /**
     * Subclasses implement onCityChanged. onReceive checks the action first, so a receiver
     * registered with broader filters still calls it only for city changes.
     */
    public abstract static class OnCityChangedReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CITY_CHANGED_ACTION.equals(intent.getAction())) {
                onCityChanged();
            }
        }
        public abstract void onCityChanged();
    }

    public void notifyCityChanged() {
        updateCityName();
        // Unlike onActivityResult, this refreshes the label and broadcasts without checking
        // whether the city id changed.
        activity.sendBroadcast(new Intent(CITY_CHANGED_ACTION));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_film;
    }

    @Override
    protected void initView(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fitStatusBar(view);
        }
        // The shadow is drawn around the radio group that holds the movie and cinema buttons.
        ShadowUtil.applyShadow(rgFilmHead, R.color.color_cdcdcd, 1.5f, R.color.white, 17.0f);

        // Children already held by the child manager are reused; others are created and added on
        // their first switch.
        movieFragment = (NewMovieFragment) getChildFragmentManager().findFragmentByTag(NewMovieFragment.class.getSimpleName());
        if (movieFragment == null) {
            movieFragment = NewMovieFragment.newInstance();
        }
        cinemaFragment = (NewCinemaFragment) getChildFragmentManager().findFragmentByTag(NewCinemaFragment.class.getSimpleName());
        if (cinemaFragment == null) {
            cinemaFragment = NewCinemaFragment.newInstance();
        }
        // If a restored cinema child is already added, it is treated as current so switchFragment
        // hides it before showing the movie child.
        if (currentFragment == null && cinemaFragment.isAdded()) {
            currentFragment = cinemaFragment;
        }
        // The header always opens on the movie child, whichever child was current before.
        switchFragment(movieFragment);

        updateCityName();
        registerEventReceiver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This unregisters the receiver that initView registered through registerEventReceiver,
        // pairing the two per view lifecycle.
        if (null != eventReceiver) {
            activity.unregisterReceiver(eventReceiver);
        }
    }

    private void registerEventReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.click.playing.hot");
        intentFilter.addAction("intent.action.click.playing.soon");
        intentFilter.addAction("intent.action.click.playing.near");
        intentFilter.addAction("intent.action.click.more.films");
        eventReceiver = new HomeEventBraodcast();
        activity.registerReceiver(eventReceiver, intentFilter);
    }

    public class HomeEventBraodcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "intent.action.click.playing.hot":
                case "intent.action.click.playing.soon":
                case "intent.action.click.playing.near":
                    // Checking the radio button keeps the header in step with the child being
                    // shown.
                    rbMovie.setChecked(true);
                    switchFragment(movieFragment);
                    break;
                case "intent.action.click.more.films":
                    rbCinema.setChecked(true);
                    switchFragment(cinemaFragment);
                    break;
            }
        }
    }

    private void updateCityName() {
        String name = AppPrefs.getCityName(activity);
        if (!StringUtils.isEmpty(name)) {
            tvCity.setText(name);
        }
    }

    @OnClick({R.id.tv_city, R.id.rb_movie, R.id.rb_cinema})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_city:
                startActivityForResult(new Intent(activity, CityListActivity.class), 1);
                break;
            case R.id.rb_movie:
                switchFragment(movieFragment);
                break;
            case R.id.rb_cinema:
                switchFragment(cinemaFragment);
                break;
        }
    }

    /**
     * 切换显示FilmsFragment和CinemaFragment
     */
    public void switchFragment(BaseFragment willShowFragment){
        // Switching to the child already shown does nothing and starts no transaction.
        if (currentFragment != willShowFragment) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (willShowFragment.isAdded()) {
                transaction.show(willShowFragment);
            } else {
                // The tag is the simple class name, the same key initView uses to find children
                // again after recreation.
                transaction.add(R.id.film_content_framelayout, willShowFragment, willShowFragment.getClass().getSimpleName());
            }
            // commitAllowingStateLoss lets the switch commit even after state has been saved, at
            // the risk of the change not being restored.
            transaction.commitAllowingStateLoss();
            // Update current Fragment
            currentFragment = willShowFragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the city picker started in onClickEvent. Listeners are
        // notified only when the city id really changed.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String cityId = AppPrefs.getCityId(activity);
            // activity.getCityId() must be non-null here, or this comparison throws
            // NullPointerException.
            if (!activity.getCityId().equals(cityId)) {
                String localCity = AppPrefs.getCityName(activity);
                activity.setCityId(cityId);
                activity.setCityName(localCity);
                tvCity.setText(localCity);
                activity.sendBroadcast(new Intent(CITY_CHANGED_ACTION));
            }
        }
    }
}
