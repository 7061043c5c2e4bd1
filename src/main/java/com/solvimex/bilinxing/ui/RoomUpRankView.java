/*
 * Rank-up banner that inflates view_room_up_rank into itself and shows text, parsed as HTML, in
 * its tv child.
 */
package com.solvimex.bilinxing.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;

public class RoomUpRankView extends ConstraintLayout {

    private TextView tv;

    private Context context;

    private String img;

    private String text;

    public RoomUpRankView(Context context, String img, String text) {
        super(context);
        this.img = img;
        this.text = text;
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_room_up_rank,this);
        // Runs after the inflate because findViewById only finds tv once the layout is attached.
        init();
    }

    private void init(){
        tv = findViewById(R.id.tv);

        tv.setText(Html.fromHtml(text));

    }
}
