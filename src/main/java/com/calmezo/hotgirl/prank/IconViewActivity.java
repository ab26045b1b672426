/*
 * Lets the user choose the caller's picture from a grid of eight built-in drawables, shown under a
 * banner ad. Picking a cell stores that drawable's resource id as the icon and its label as the
 * caller name in the shared preferences, then returns to JokeCall. The call screens later read
 * both values back.
 */
package com.calmezo.hotgirl.prank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.calmezo.hotgirl.domain.Constant;
import com.calmezo.hotgirl.service.ActivityService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IconViewActivity extends AppCompatActivity {

    /**
     * Each map holds the keys viewIcon and viewText, which match the from array given to
     * SimpleAdapter.
     */
    private List<Map<String, Object>> dataList = null;

    private GridView iconView;

    private SimpleAdapter viewAdapter;

    private SharedPreferences sp;

    private SharedPreferences.Editor spe;

    protected void onCreate(android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_icon_view);

        ActivityService.getInstance().addActivityToList(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        dataList = new ArrayList<Map<String, Object>>();

        iconView = (GridView) findViewById(R.id.iconView);

        // The list is filled before the adapter is built over it.
        getIconData();

        String[] from = {"viewIcon", "viewText"};

        viewAdapter = new SimpleAdapter(this, dataList, R.layout.icon_item,
                from, new int[]{R.id.viewIcon, R.id.viewText});

        iconView.setAdapter(viewAdapter);

        iconView.setOnItemClickListener(new ItemClickListener());

        // Opened in the same onCreate pass, so spe is set before any item click can run.
        sp = getSharedPreferences(Constant.RING_KEY, Context.MODE_PRIVATE);

        spe = sp.edit();
    }

    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int len = dataList.size();

            // Ignores positions outside the list.
            if ((position >= 0) && (position < len)) {

                Map<String, Object> map = dataList.get(position);

                Log.i(Constant.LOG_TAG, map.get("viewIcon") + " ================ view data ============ " + map.get("viewText"));

                // The int resource id is stored as its decimal string. The call screens recognise
                // it through their [0-9]+ test and load it as a drawable.
                spe.putString(Constant.ICON_KEY, "" + map.get("viewIcon")).commit();

                // Overwrites any caller name stored earlier with this cell's label.
                spe.putString(Constant.NAME_KEY, "" + map.get("viewText")).commit();

                Intent intent = new Intent(IconViewActivity.this, JokeCall.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                IconViewActivity.this.startActivityForResult(intent, 100);
            }
        }
    }

    private void getIconData() {

        // iconArr drives the loop, so nameArr needs at least as many entries or indexing it throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < iconArr.length; i++) {

            Map<String, Object> map = new HashMap<String, Object>();

            map.put("viewIcon", iconArr[i]);

            map.put("viewText", nameArr[i]);

            dataList.add(map);
        }
    }

    /**
     * Instance field initialisers run before onCreate, so both arrays are ready when getIconData
     * is called.
     */
    private int[] iconArr = {
        R.drawable.image8,
        R.drawable.image9,
        R.drawable.image10,
        R.drawable.image11,
        R.drawable.image12,
            R.drawable.image13,
            R.drawable.image14,
            R.drawable.image15,
    };

    private String[] nameArr = {
        "Girl Friend",
        "Girl Friend",
        "Girl Friend",
        "Girl Friend",
        "Girl Friend",
            "Girl Friend",
            "Girl Friend",
            "Girl Friend",
    };
}
