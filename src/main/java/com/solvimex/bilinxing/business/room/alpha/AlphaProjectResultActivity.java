package com.solvimex.bilinxing.business.room.alpha;

import com.solvimex.bilinxing.business.room.apollo.ApolloPlanResultActivity;

/**
 * The alpha project's draw results: the same screen as ApolloPlanResultActivity (extras "list"
 * and "type"; retry returns RESULT_OK with the type to request 13). ButterKnife binds it through
 * ApolloPlanResultActivity_ViewBinding.
 */
public class AlphaProjectResultActivity extends ApolloPlanResultActivity {
}
