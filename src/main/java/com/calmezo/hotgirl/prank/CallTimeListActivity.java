/*
 * Lets the user pick when the fake call arrives. Each button's view id maps to a delay in seconds
 * in callTimeMap. A delay of zero opens CallingActivity at once. Any other delay shows a toast
 * naming the delay, schedules a CallTask that holds the CallingActivity intent, and sends the user
 * to the home screen to wait.
 */
package com.calmezo.hotgirl.prank;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.service.ActivityService;
import com.calmezo.hotgirl.task.CallTask;
import com.calmezo.hotgirl.task.EventExecutePool;

import java.util.HashMap;
import java.util.Map;

public class CallTimeListActivity extends AppCompatActivity {

    private Button call_Now;
    private Button call_10sec;
    private Button call_30sec;
    private Button call_1min;
    private Button call_5min;
    private Button call_15min;
    private Button call_30min;

    /**
     * Keyed by view id, so the layout ids must be distinct or a later put would overwrite an
     * earlier delay.
     */
    private Map<Integer,Integer> callTimeMap;

    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_time_list);

        ActivityService.getInstance().addActivityToList(this);

        this.callTimeMap = new HashMap<Integer, Integer>();

        call_Now    = (Button) findViewById(R.id.callTimeForNow);
        call_10sec  = (Button) findViewById(R.id.callTimeFor10sec);
        call_30sec  = (Button) findViewById(R.id.callTimeFor30sec);
        call_1min   = (Button) findViewById(R.id.callTimeFor1min);
        call_5min   = (Button) findViewById(R.id.callTimeFor5min);
        call_15min  = (Button) findViewById(R.id.callTimeFor15min);
        call_30min  = (Button) findViewById(R.id.callTimeFor30min);

        // delays are in seconds
        call_Now.setOnClickListener(new ClickActionListener(call_Now.getId()));
        this.callTimeMap.put(call_Now.getId(), 0);

        call_10sec.setOnClickListener(new ClickActionListener(call_10sec.getId()));
        this.callTimeMap.put(call_10sec.getId(), 10);

        call_30sec.setOnClickListener(new ClickActionListener(call_30sec.getId()));
        this.callTimeMap.put(call_30sec.getId(), 30);

        call_1min.setOnClickListener(new ClickActionListener(call_1min.getId()));
        this.callTimeMap.put(call_1min.getId(), 60);

        call_5min.setOnClickListener(new ClickActionListener(call_5min.getId()));
        this.callTimeMap.put(call_5min.getId(), 5*60);

        call_15min.setOnClickListener(new ClickActionListener(call_15min.getId()));
        this.callTimeMap.put(call_15min.getId(), 15*60);

        call_30min.setOnClickListener(new ClickActionListener(call_30min.getId()));
        this.callTimeMap.put(call_30min.getId(), 30*60);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private class ClickActionListener implements View.OnClickListener{

        private int buttonId;

        public  ClickActionListener(int id){
            this.buttonId = id;
        }

        @Override
        public void onClick(View v) {

            // An id missing from the map would return null and fail when unboxed to int. Each
            // listener, however, is built with an id that is also put into the map.
            int delay = callTimeMap.get(buttonId);

            final Intent intent = new Intent(CallTimeListActivity.this,CallingActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Only the Now button maps to 0.
            if(delay<=0){

                CallTimeListActivity.this.startActivity(intent);

            } else {

                String tip = Constant.call_tip;

                long duration = delay;

                // Delays under a minute keep the seconds text, for example "30second". Delays of a
                // minute or more switch to whole minutes: 300 becomes "5minute" and 90 becomes
                // "1minute".
                String unit = duration + Constant.SEC_UNIT_TIP;

                if((duration / Constant.SEC_UNIT)>0){

                    unit  = (duration / Constant.SEC_UNIT) +
                             Constant.MIN_UNIT_TIP;
                }

                // replaceAll treats "#" as a regex, and "#" matches only itself. The replacement
                // holds only digits and letters, so no characters need escaping.
                String content = tip.replaceAll("#","" + unit );

                Toast.makeText(CallTimeListActivity.this,content, Toast.LENGTH_LONG).show();

                // Passes the same seconds value that the toast describes. The scheduled task is
                // registered under this class.
                EventExecutePool.getIntance().executeScheduleTask(CallTimeListActivity.class,
                        new CallTask(intent,CallTimeListActivity.this),
                        delay);

                // go back to the home screen while waiting for the call
                Intent home = new Intent(Intent.ACTION_MAIN);

                home.addCategory(Intent.CATEGORY_HOME);

                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

                CallTimeListActivity.this.startActivity(home);

            }

        }
    }

}
