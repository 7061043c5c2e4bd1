/*
 * create reuses layout_picker_date with the day wheel hidden. The year wheel shows countries and
 * the month wheel shows cities. Countries follow Locale.getISOCountries order and use display
 * names in the default locale. Choosing a country rebuilds the city list from android.icu TimeZone
 * IDs for that code. Finish reports the two shown strings.
 */
package com.solvimex.bilinxing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.icu.util.TimeZone;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.widget.LoopView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog with two LoopView wheels: a country or region and, under it, a city (the cities
 * of its time zones). Finish hands {region, city} to the listener.
 */
public class RegionPickerDialog extends Dialog {

    public RegionPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public interface OnRegionSelectedListener {
        void onRegionSelected(String[] region);
    }

    public static class Builder {
        private final Context context;
        private OnRegionSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnRegionSelectedListener(OnRegionSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public RegionPickerDialog create() {
            final RegionPickerDialog dialog = new RegionPickerDialog(context, R.style.Theme_Light_NoTitle_Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);
            layout.findViewById(R.id.loop_day).setVisibility(View.GONE);
            final LoopView loopRegion = layout.findViewById(R.id.loop_year);
            final LoopView loopCity = layout.findViewById(R.id.loop_month);

            // codes and names are parallel lists: wheel index i shows names.get(i) and maps back
            // to ISO code codes.get(i).
            final List<String> codes = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String code : Locale.getISOCountries()) {
                codes.add(code);
                // A Locale with only a country part, so getDisplayCountry gives the country's name
                // in the default locale.
                names.add(new Locale("", code).getDisplayCountry());
            }
            loopRegion.setArrayList(names);
            loopRegion.setNotLoop();
            // Initial city list for the first country in the list.
            loopCity.setArrayList(cities(codes.get(0), names.get(0)));
            loopCity.setNotLoop();
            loopRegion.setListener(new LoopView.LoopListener() {
                @Override
                public void onItemSelect(int item) {
                    // The selected item indexes codes. The shown country name is passed along as
                    // the fallback when the code has no zones.
                    loopCity.setArrayList(cities(codes.get(item), loopRegion.getCurrentItemValue()));
                }
            });

            layout.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            layout.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        // Sends display strings, not the ISO code. The code is not included in
                        // what the listener receives.
                        listener.onRegionSelected(new String[]{loopRegion.getCurrentItemValue(), loopCity.getCurrentItemValue()});
                    }
                }
            });

            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /** The cities naming the region's time zones, or the region itself when it has none. */
        private static List<String> cities(String code, String name) {
            List<String> list = new ArrayList<>();
            // Each ID has the form Area/City. For example, "America/Argentina/Buenos_Aires"
            // becomes "Buenos Aires".
            for (String id : TimeZone.getAvailableIDs(code)) {
                // For an ID with no '/', lastIndexOf gives -1, so substring(0) keeps the whole ID.
                String city = id.substring(id.lastIndexOf('/') + 1).replace('_', ' ');
                // Drops repeated city names and keeps the first occurrence in order.
                if (!list.contains(city)) {
                    list.add(city);
                }
            }
            // A region with no zones still gets one entry, so the city wheel is never empty.
            if (list.isEmpty()) {
                list.add(name);
            }
            return list;
        }
    }
}
