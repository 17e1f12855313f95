/*
 * Holds a pair of enter and exit animation resource IDs, plus current copies that start equal to
 * them; createDefault builds the pair from the library's default enter and exit animations.
 */
package unnamed;

import com.luck.picture.lib.R;

public class AnimationResPair {
    /**
     * 进入的动画
     */
    public int enterAnim, exitAnim;
    /**
     * 动画
     */
    public int currentEnterAnim;
    public int currentExitAnim;

    public AnimationResPair(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        currentEnterAnim = enterAnim;
        currentExitAnim = exitAnim;
    }

    public static AnimationResPair createDefault() {
        return new AnimationResPair(R.anim.ps_anim_enter, R.anim.ps_anim_exit);
    }
}
