/*
 * Binds the publish screen's views into the fields of a PublishTrendActivity and clears them again
 * under the ButterKnife Unbinder contract. The constructor looks up sixteen required views by id
 * and casts each to its field's type. unbind later nulls the same sixteen fields. No click
 * listeners are attached here, so any click handling for these views has to be set up elsewhere.
 */
package com.solvimex.bilinxing.business.trends;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.solvimex.bilinxing.R;
import com.sunhapper.x.spedit.view.SpXEditText;

public class PublishTrendActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and held only until unbind; null afterwards marks this binding as
   * spent.
   */
  private PublishTrendActivity target;

  /**
   * Searches from the activity's window decor view, so the layout must already be set as the
   * content view, or the required lookups fail.
   */
  public PublishTrendActivity_ViewBinding(PublishTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishTrendActivity_ViewBinding(PublishTrendActivity target, View source) {
    // Recorded first, so unbind can later find the activity whose fields it must clear.
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field in the quoted description, if the
    // id is missing from source or the view is not of the requested class. A failure stops binding
    // part way, with the earlier fields already assigned.
    target.messEt = Utils.findRequiredViewAsType(source, R.id.ed_mess, "field 'messEt'", SpXEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.atRecycler = Utils.findRequiredViewAsType(source, R.id.recyclerView_at, "field 'atRecycler'", RecyclerView.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.llAudioRoot = Utils.findRequiredViewAsType(source, R.id.llAudioRoot, "field 'llAudioRoot'", LinearLayout.class);
    target.lottiePlayingAudio = Utils.findRequiredViewAsType(source, R.id.lottiePlayingAudio, "field 'lottiePlayingAudio'", LottieAnimationView.class);
    target.tvAudioTime = Utils.findRequiredViewAsType(source, R.id.tvAudioTime, "field 'tvAudioTime'", TextView.class);
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.ivAudioPlay, "field 'ivAudioPlay'", ImageView.class);
    target.ivAudioDelete = Utils.findRequiredViewAsType(source, R.id.ivAudioDelete, "field 'ivAudioDelete'", ImageView.class);
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rvTopic, "field 'rvTopic'", RecyclerView.class);
    target.ivAlbum = Utils.findRequiredViewAsType(source, R.id.ivAlbum, "field 'ivAlbum'", ImageView.class);
    target.ivCamere = Utils.findRequiredViewAsType(source, R.id.ivCamere, "field 'ivCamere'", ImageView.class);
    target.ivRecordAudio = Utils.findRequiredViewAsType(source, R.id.ivRecordAudio, "field 'ivRecordAudio'", ImageView.class);
    target.ivTopic = Utils.findRequiredViewAsType(source, R.id.ivTopic, "field 'ivTopic'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishTrendActivity target = this.target;
    // A second unbind is rejected rather than silently ignored, which exposes double-release bugs
    // in the caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step fails.
    this.target = null;

    // Dropping these view references lets the views be collected even if the activity object
    // outlives its layout.
    target.messEt = null;
    target.tvCount = null;
    target.atRecycler = null;
    target.rvPic = null;
    target.llAudioRoot = null;
    target.lottiePlayingAudio = null;
    target.tvAudioTime = null;
    target.ivAudioPlay = null;
    target.ivAudioDelete = null;
    target.rvTopic = null;
    target.ivAlbum = null;
    target.ivCamere = null;
    target.ivRecordAudio = null;
    target.ivTopic = null;
    target.tvLocation = null;
    target.tvPublish = null;
  }
}
