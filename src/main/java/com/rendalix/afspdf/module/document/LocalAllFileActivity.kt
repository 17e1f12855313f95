/*
 * Declares an activity with no body of its own, bound to the local-all-files layout binding.
 */
package com.rendalix.afspdf.module.document

import com.rendalix.afspdf.afs.base.AppActivity
import com.rendalix.afspdf.databinding.ActivityLocalAllFileBinding

class LocalAllFileActivity :
    AppActivity<ActivityLocalAllFileBinding>()
