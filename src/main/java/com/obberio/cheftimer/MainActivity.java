/*
 * Shows the user's timers in a list loaded from the database, adds new timers through a dialog,
 * and hands running timers to a foreground service whenever the screen is left. Loading runs on a
 * worker thread, and the adapter is built on the UI thread afterwards, so code that reads
 * timerAdapter may find it null until then. When the list is ready, timers are taken back from the
 * service through a broadcast receiver and restarted. Interstitial ads are gated by AdConfig, and
 * the adShowing flag makes onPause leave timers alone while an ad covers the screen. Usage events
 * go to StatReporter.
 */
package com.obberio.cheftimer;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private RecyclerView timerList;
    private FloatingActionButton addButton;
    private TimerAdapter timerAdapter;
    /**
     * Assigned on the worker thread in loadTimersAsync, and the adapter is built over this same
     * list; startForegroundService serializes it as a whole.
     */
    private List<Timer> timers;
    private View mainLayout;
    private TimerDao timerDao;
    /**
     * Holds only the first_start flag in the "mem" file, which is separate from StatReporter's
     * "memory" file.
     */
    private SharedPreferences prefs = null;
    /**
     * Created only when stopForegroundService finds the service running; onDestroy unregisters it
     * when set.
     */
    private NewTimersReceiver newTimersReceiver;

    private AdConfig adConfig;
    private InterstitialAd interstitialAd;
    /**
     * Set true just before an interstitial is shown and cleared in onAdClosed, so onPause neither
     * starts the service nor finishes while the ad is on screen.
     */
    private boolean adShowing = false;

    public static void showSnackbar(View layout, String s) {
        Snackbar.make(layout, s, Snackbar.LENGTH_LONG).show();
    }

    private void initPrefs() {
        prefs = getSharedPreferences("mem", MODE_PRIVATE);
    }

    /**
     * The match is by fully qualified class name as a string, so renaming the service class would
     * make this always return false.
     */
    private boolean isServiceRunning() {

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        // The loop does not stop at the first match, but the result is the same because the flag
        // is only ever set to true.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(1000)) {
            if ("com.obberio.cheftimer.ForegroundService".equals(service.service.getClassName())) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    private void initTracking() {
        LaunchTracker.init(new LaunchTracker.Config(4, 25));
        LaunchTracker.recordLaunch(this);
        LaunchTracker.check(this);
    }

    private void initAds() {

        adConfig = new AdConfig(this);

        // The SDK is initialized before the first interstitial is created and loaded.
        MobileAds.initialize(this, AdConfig.appId);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AdConfig.interstitialAdUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Clearing the flag lets the next onPause hand running timers to the service
                // again.
                adShowing = false;
                showSnackbar(mainLayout, getString(R.string.after_show_ads));

                // preload the next ad once this one is closed
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
    }

    /**
     * The three checks return early when the configured day limit still applies, when no ad has
     * loaded, or when AdConfig says not now; only when all pass is an ad shown.
     */
    private void showInterstitialIfReady() {

        if (adConfig.isWithinDaysLimit()) return;
        if (!interstitialAd.isLoaded()) return;
        if (!adConfig.shouldShowAdsNow()) return;

        // The ad's screen pauses this activity until the ad closes; onPause keeps the timers then.
        adShowing = true;
        interstitialAd.show();

        // Reported only after show is called, so skipped checks send nothing.
        StatReporter.report("show_ads", this);
    }

    private void checkFirstStart() { // проверяем запуск впервые
        // The default of true makes a missing key count as a first start; the flag is written
        // after the dialog opens, so it appears once per stored preferences.
        if (prefs.getBoolean("first_start", true)) { //return true if not initialized;

            showWelcomeDialog();

            prefs.edit().putBoolean("first_start", false).apply();
        }
    }

    private void showWelcomeDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.welcome);
        Button bOK = dialog.findViewById(R.id.b_ok);
        TextView tv = dialog.findViewById(R.id.tv_welcome_text);

        // Inter-word justification exists only from API 26, so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            tv.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        dialog.show();

        bOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * The DAO query runs off the main thread. The adapter is made and attached on the UI thread
     * afterwards, so timerAdapter is null until then; only then are timers reclaimed from the
     * service.
     */
    private void loadTimersAsync() {
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                timers = timerDao.getAll();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // timers was written on the worker thread and is read here only after the
                        // DAO call has returned.
                        timerAdapter = new TimerAdapter(timers, MainActivity.this, mainLayout);
                        timerList.setAdapter(timerAdapter);
                        timerList.setLayoutManager(new LinearLayoutManager(MainActivity.this));

                        // Reclaiming from the service waits until the adapter exists, because
                        // NewTimersReceiver iterates timerAdapter.getTimers().
                        stopForegroundService();
                    }
                });
            }
        });
        worker.start();
    }

    private void initDatabase() {
        AppDatabase database = SingletonDatabase.getInstance().getDatabase();
        timerDao = database.timerDao();
    }

    private void bindViews() {
        timerList = findViewById(R.id.rv_timerlist);
        addButton = findViewById(R.id.fab_add_edit_button);
        mainLayout = findViewById(R.id.lay_main);

        // The activity is its own listener; onClick dispatches on the view id.
        addButton.setOnClickListener(this);
    }

    private void showAddTimerDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.timer_settings);
        final EditText etName = dialog.findViewById(R.id.et_name);
        final EditText etHour = dialog.findViewById(R.id.et_alert_hour);
        final EditText etMin = dialog.findViewById(R.id.et_alert_min);
        final EditText etSecond = dialog.findViewById(R.id.et_alert_second);
        final ConstraintLayout hmsLayout = dialog.findViewById(R.id.cl_hms);
        final Switch swAlert = dialog.findViewById(R.id.s_alert);
        Button bSave = dialog.findViewById(R.id.b_save);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is forced open when the dialog is built, and is hidden again only on a
        // successful save.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        swAlert.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The hour, minute and second fields are shown only while the alert switch is on.
                hmsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });

        bSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty name is rejected; a name of spaces passes.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.name_empty), Toast.LENGTH_LONG).show();
                    return;
                }

                Timer timer = new Timer(); // передаем имя и статус будильника
                timer.setName(etName.getText().toString());
                timer.setAlert(swAlert.isChecked());

                // Blank fields are filled with "0" first, so parseInt never sees an empty string.
                if (swAlert.isChecked()) { // проверка на наличие времени
                    if (etHour.getText().toString().equals(""))
                        etHour.setText("0");
                    if (etMin.getText().toString().equals(""))
                        etMin.setText("0");
                    if (etSecond.getText().toString().equals(""))
                        etSecond.setText("0");
                    int hourGo = Integer.parseInt(etHour.getText().toString());
                    int minGo = Integer.parseInt(etMin.getText().toString());
                    int secondsGo = Integer.parseInt(etSecond.getText().toString());

                    // For example, 1 h, 2 min and 3 s give 3 + 60·2 + 3600·1 = 3723 seconds; with
                    // the alert off, seconds are never set.
                    timer.setSeconds(secondsGo + 60 * (minGo) + 3600 * (hourGo));
                }

                timerAdapter.addTimer(timer);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etName.getWindowToken(), 0); // закрыть клавиатуру
                dialog.dismiss();

                StatReporter.report("add_timer", MainActivity.this);

                // Each save is also a chance to show an interstitial.
                MainActivity.this.showInterstitialIfReady();
            }
        });

        dialog.show();
    }

    /**
     * Sends the full timer list, not only the running ones, as JSON in the "input" extra with the
     * action "start".
     */
    public void startForegroundService() {
        Intent serviceIntent = new Intent(this, ForegroundService.class);

        Gson gson = new Gson();
        String timersStr = gson.toJson(timers);


        serviceIntent.putExtra("input", timersStr);
        serviceIntent.setAction("start");

        // ContextCompat starts the service as a foreground service on API 26 and later, and as a
        // plain service below that.
        ContextCompat.startForegroundService(this, serviceIntent);
    }

    public void stopForegroundService() {
        // If the service is not running, nothing is registered and no stop is sent.
        if (!isServiceRunning()) return;

        // Registered before the stop intent is sent, so it is already listening for GET_NEW_TIMERS
        // when the stop request goes out.
        newTimersReceiver = new NewTimersReceiver();

        registerReceiver(newTimersReceiver, new IntentFilter("GET_NEW_TIMERS"));

        Intent serviceIntent = new Intent(this, ForegroundService.class);
        // Stopping also goes through startForegroundService, told apart from starting only by the
        // action string.
        serviceIntent.setAction("stop");

        ContextCompat.startForegroundService(this, serviceIntent);

    }

    /**
     * Matches adapter timers to the service's timers by id. For each match that the service
     * reports as running, it reattaches the tick listener, restarts the timer and copies the
     * service's base, so elapsed time carries on from where the service left it.
     */
    class NewTimersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("GET_NEW_TIMERS")) {

                Gson gson = new Gson();
                String newTimersStr = intent.getStringExtra("NEW_TIMERS");
                List<Timer> newTimers = gson.fromJson(newTimersStr, new TypeToken<List<Timer>>() {
                }.getType());

                for (Timer timer : timerAdapter.getTimers()) {
                    for (Timer timerFromService : newTimers) {
                        if (timer.getId() == timerFromService.getId() && timerFromService.isRunning()) {
                            timer.attachTickListener();
                            timer.start();
                            timer.setElapsedBase(timerFromService.getBase());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add button is handled; clicks from any other view fall through.
        switch (v.getId()) {
            case R.id.fab_add_edit_button:
                showAddTimerDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initPrefs();
        bindViews();
        initDatabase();
        // bindViews and initDatabase must run first: the worker uses timerDao, and its UI callback
        // uses timerList and mainLayout.
        loadTimersAsync();
        keepScreenOn();

        // Must run before any user input, since onUserInteraction reaches showInterstitialIfReady,
        // which dereferences adConfig and interstitialAd.
        initAds();

        initTracking();

        checkFirstStart();

        StatReporter.report("start_app", this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The help item reopens the welcome dialog; true is returned for every item.
        if (id == R.id.i_help) {
            showWelcomeDialog();
        }

        return true;
    }

    /**
     * If any timer is running, they are all handed to the foreground service and the activity
     * finishes, unless an ad has paused it. Before the list loads, no timer runs.
     */
    @Override
    public void onPause() {

        // For example, with three timers of which one runs, the list has size 1, so the whole list
        // is sent to the service and the activity finishes.
        List<Timer> runningTimers = new ArrayList<>();
        if (timerAdapter != null)
            for (Timer timer : timerAdapter.getTimers())
                if (timer.isRunning()) runningTimers.add(timer);
        if (runningTimers.size() > 0 && !adShowing) {
            startForegroundService();


            // Finishing means a return to the app goes through onCreate again, where
            // loadTimersAsync reclaims the timers from the service.
            finish();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (newTimersReceiver != null) unregisterReceiver(newTimersReceiver);
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        // Every touch or key event re-runs the ad checks.
        showInterstitialIfReady();
        super.onUserInteraction();
    }
}
