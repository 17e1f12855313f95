/*
 * Activity bound to ActivityMemberBinding that adds nothing of its own: initState is empty and
 * onCreate only calls the base class.
 */
package com.rendalix.afspdf.module.vip;

import android.os.Bundle;

import com.rendalix.afspdf.afs.base.AppActivity;
import com.rendalix.afspdf.databinding.ActivityMemberBinding;

public class MemberActivity extends AppActivity<ActivityMemberBinding> {
    @Override
    protected void initState(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
