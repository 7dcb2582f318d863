/*
 * Shows Timer objects in a RecyclerView and persists edits through the TimerDao obtained from
 * SingletonDatabase. Each bind moves a Timer onto its row views and wires play/pause, reset, and a
 * settings dialog that saves or deletes the timer. Every database call runs on a new thread that
 * the caller joins, so the write has finished before the shared list is changed and the adapter is
 * notified.
 */
package com.obberio.cheftimer;

import android.app.Dialog;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class TimerAdapter extends RecyclerView.Adapter {
    private final Context context;
    /**
     * This list is shared with the caller and returned by getTimers. add, set and remove change it
     * in place, and row positions index into it.
     */
    private final List<Timer> timers;
    private TimerDao dao;
    private View rootView;

    public TimerAdapter(List<Timer> timers, Context context, View rootView) {
        initDao();
        this.timers = timers;
        this.context = context;
        this.rootView = rootView;
    }

    /**
     * Joining blocks the calling thread until the update finishes. If the thread is interrupted,
     * the stack trace is printed and the method returns without waiting.
     */
    private void updateTimer(Timer timer) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.update(timer);
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same run-and-join pattern as updateTimer, applied to the delete.
     */
    private void deleteTimer(Timer timer) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                dao.delete(timer);
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void initDao() {
        dao = SingletonDatabase.getInstance().getDatabase().timerDao();
    }

    @Override
    public int getItemCount() {
        return timers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates TimerViewHolder instances.
        bindTimer((TimerViewHolder) holder, position);
    }

    /**
     * The id from insert is cast to int and set on the timer before it joins the list, so later
     * updates and deletes target the new row. notifyItemInserted uses the last index because the
     * timer is appended.
     */
    public void addTimer(final Timer timer) {
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
               timer.setId((int)dao.insert(timer));
            }
        });
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        timers.add(timer);
        notifyItemInserted(timers.size() - 1);
        MainActivity.showSnackbar(rootView, timer.getName()+ context.getResources().getString(R.string.was_added));
    }

    public void bindTimer(final TimerViewHolder holder, final int position) {
        final Timer timer = timers.get(position);
        // A running timer is paused and reset against the views it was bound to earlier, before
        // bindViews below moves it onto this holder. Because the running flag stays set, reset
        // restarts its count from zero.
        if (timer.isRunning()) {
            timer.pause();
            timer.reset();
        }
        holder.nameView.setText(timer.getName());
        // The display, alert icon and background are set fresh, since the holder may be rebinding
        // a different row.
        holder.timerView.setText("00:00:00");
        holder.alertIcon.setVisibility(timer.isAlert()? View.VISIBLE: View.INVISIBLE);
        holder.timerLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.no_alert));

        timer.bindViews(holder.timerLayout, context, rootView);

        holder.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handles three states. A running timer is paused and marked paused. A paused
                // timer resumes from its saved offset. Otherwise this is a first start, which
                // attaches the tick listener before starting.
                if (timer.isRunning()) {
                    timer.pause();
                    timer.setPaused(true);
                    timer.setRunning(false);
                } else if (timer.isPaused()){
                    timer.start();
                    timer.setPaused(false);
                } else {
                    timer.attachTickListener();
                    timer.start();
                }
                StatReporter.report("press_startpause", context);
            }
        });

        holder.settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog settingsDialog = new Dialog(context);
                settingsDialog.setContentView(R.layout.timer_settings);

                final EditText nameEdit = settingsDialog.findViewById(R.id.et_name);
                final EditText hourAlertEdit = settingsDialog.findViewById(R.id.et_alert_hour);
                final EditText minAlertEdit = settingsDialog.findViewById(R.id.et_alert_min);
                final EditText secondAlertEdit = settingsDialog.findViewById(R.id.et_alert_second);
                final ConstraintLayout hmsLayout = settingsDialog.findViewById(R.id.cl_hms);
                final Switch alertSwitch = settingsDialog.findViewById(R.id.s_alert);
                Button saveButton = settingsDialog.findViewById(R.id.b_save);
                ImageButton deleteButton = settingsDialog.findViewById(R.id.b_delete);
                deleteButton.setVisibility(View.VISIBLE);

                nameEdit.setText(timer.getName());
                // The stored alert seconds are split across the three fields; for example, 3725
                // fills 1 hour, 2 minutes and 5 seconds.
                int[] hms = toHms(timer.getSeconds());
                secondAlertEdit.setText(String.valueOf(hms[2]));
                minAlertEdit.setText(String.valueOf(hms[1]));
                hourAlertEdit.setText(String.valueOf(hms[0]));
                alertSwitch.setChecked(timer.isAlert());
                hmsLayout.setVisibility(timer.isAlert() ? View.VISIBLE: View.GONE);

                alertSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        hmsLayout.setVisibility(checked ? View.VISIBLE : View.GONE);
                    }
                });

                saveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nameEdit.getText().toString().equals("")) {
                            Toast.makeText(context, context.getResources().getString(R.string.name_empty), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // A new Timer replaces the old one and keeps only its id. It has no bound
                        // views and default run state, and its seconds stay 0 unless the alert
                        // switch is on.
                        Timer timerT = new Timer();
                        timerT.setId(timer.getId());
                        timerT.setName(nameEdit.getText().toString());
                        timerT.setAlert(alertSwitch.isChecked());
                        if (alertSwitch.isChecked()) {
                            // Blank fields are written back as 0 before parsing. For example, a
                            // blank hour, 2 minutes and 5 seconds give 5 + 120 + 0 = 125.
                            if (hourAlertEdit.getText().toString().equals("")) {
                                hourAlertEdit.setText("0");
                            }
                            if (minAlertEdit.getText().toString().equals("")) {
                                minAlertEdit.setText("0");
                            }
                            if (secondAlertEdit.getText().toString().equals("")) {
                                secondAlertEdit.setText("0");
                            }
                            int hours = Integer.parseInt(hourAlertEdit.getText().toString());
                            int minutes = Integer.parseInt(minAlertEdit.getText().toString());
                            int seconds = Integer.parseInt(secondAlertEdit.getText().toString()) + 60 * minutes + 3600 * hours;
                            timerT.setSeconds(seconds);
                        }
                        // Uses the holder's current position rather than the bind-time position,
                        // which inserts or removals can make stale. notifyItemChanged then rebinds
                        // the row with the new Timer.
                        timers.set(holder.getAdapterPosition(), timerT);
                        updateTimer(timerT);
                        notifyItemChanged(holder.getAdapterPosition());
                        settingsDialog.dismiss();
                        MainActivity.showSnackbar(rootView, timer.getName()+ context.getResources().getString(R.string.was_changed));
                        StatReporter.report("edit_timer", context);
                    }
                });

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A running timer is paused and cleared first, so its Chronometer stops
                        // before the row goes away.
                        if (timer.isRunning()) {
                            timer.pause();
                            timer.clearAlert();
                            holder.playPauseButton.setImageResource(R.drawable.play);
                        }
                        // The database row is deleted before the list entry is removed; both use
                        // the old timer object and its id.
                        deleteTimer(timer);
                        timers.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                        settingsDialog.dismiss();
                        MainActivity.showSnackbar(rootView, timer.getName()+ context.getResources().getString(R.string.was_delete));
                        StatReporter.report("del_timer", context);
                    }
                });

                settingsDialog.show();
            }
        });

        holder.resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the display to the HH:MM:SS zero format that the tick listener uses.
                timer.reset();
                holder.timerView.setText("00:00:00");
            }
        });
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    public TimerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.timer, parent, false);
        return new TimerViewHolder(v);
    }

    /**
     * Caches each inflated row's views once. Timer.bindViews receives timerLayout and finds its
     * own Chronometer there by the tv_timer id.
     */
    public class TimerViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private Chronometer timerView;
        private ImageView alertIcon;
        private ImageView playPauseButton;
        private ImageView resetButton;
        private ImageView settingsButton;
        private View timerLayout;

        public TimerViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timerView = itemView.findViewById(R.id.tv_timer);
            playPauseButton = itemView.findViewById(R.id.iv_play_pause);
            resetButton = itemView.findViewById(R.id.iv_reset);
            settingsButton = itemView.findViewById(R.id.iv_settings);
            timerLayout = itemView.findViewById(R.id.lay_timer);
            alertIcon = itemView.findViewById(R.id.iv_alert_icon);
        }
    }

    public List<Timer> getTimers() {
        return timers;
    }

    /**
     * Integer division splits a second count into {hours, minutes, seconds}; for example, 3725
     * gives 1 hour with a remainder of 125, which becomes 2 minutes and 5 seconds.
     */
    public int[] toHms(int seconds) {
        int hours = seconds / 3600;
        int remainder = seconds - hours * 3600;
        int mins = remainder / 60;
        int secs = remainder - mins * 60;
        return new int[]{hours, mins, secs};
    }
}
