/*
 * Animates view layout and appearance with Android ValueAnimators that all use one 250 ms duration
 * and an accelerate-decelerate curve. Private builders return unstarted animators that move a
 * view's top margin, blend its background color or fade its alpha. Public methods either start one
 * of these directly or combine several in an AnimatorSet that plays them together. Each builder's
 * update listener writes the current value into the view on every frame, and the optional
 * AnimationViewListener hears only start and end. AnimationSearchPBHelper tracks whether its
 * progress view is shown or animating, and holds back an opposite request that arrives
 * mid-animation until the running one ends.
 */
package com.lanmenia.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

public class LayoutAnimationUtils {
    /**
     * Alpha bounds used by AnimationSearchPBHelper: fully visible and fully invisible.
     */
    public static final float OPAQUE = 1.0f;
    public static final float TRANSPARENT = 0.0f;
    /**
     * Duration in milliseconds shared by every animator built here, so views animated together in
     * one set finish on the same frame.
     */
    public static final int ANIMATION_DURATION = 250;

    /**
     * Starts at once with no listener. Each frame hands the current top margin to
     * updateDataLayerMargin, so rootView decides which LayoutParams type v must carry.
     */
    public static void updateDataLayerMarginAnimated(View rootView, View v, int fromMargin, int toMargin) {
        ValueAnimator marginAnimator = ValueAnimator.ofInt(fromMargin, toMargin);
        marginAnimator.setDuration(ANIMATION_DURATION);
        marginAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        marginAnimator.addUpdateListener(animation -> updateDataLayerMargin(rootView, v, (int) animation.getAnimatedValue()));
        marginAnimator.start();
    }

    /**
     * Branches on the type of rootView, not on v's own parent, and casts v's LayoutParams to that
     * type, so the two must match or the cast throws. For any other root type the call does
     * nothing. setMargins zeroes left, right and bottom, while updateViewMargin changes only the
     * top margin.
     */
    public static void updateDataLayerMargin(View rootView, View v, int margin) {
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            // Setting the params back makes the view lay itself out again; changing the object
            // alone would not be picked up.
            v.setLayoutParams(params);
        } else if (rootView instanceof ConstraintLayout) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            params.setMargins(0, margin, 0, 0);
            v.setLayoutParams(params);
        }
    }

    /**
     * Margin here is the top margin of any view whose LayoutParams are MarginLayoutParams; see
     * updateViewMargin.
     */
    public static void updateViewMarginAnimated(View v, int fromMargin, int toMargin, AnimationViewListener animationViewListener) {
        marginAnimation(v, fromMargin, toMargin, animationViewListener).start();
    }

    /**
     * fromColor and toColor are color resource ids, resolved against the view's context in
     * colorAnimation, not ARGB values.
     */
    public static void updateViewColorAnimated(View v, int fromColor, int toColor, AnimationViewListener animationViewListener) {
        colorAnimation(v, fromColor, toColor, animationViewListener).start();
    }

    /**
     * The int alphas widen to floats for alphaAnimation, so only whole values can be passed here;
     * 0 and 1 match TRANSPARENT and OPAQUE.
     */
    public static void updateViewAlphaAnimated(View v, int fromAlpha, int toAlpha, AnimationViewListener animationViewListener) {
        alphaAnimation(v, fromAlpha, toAlpha, animationViewListener).start();
    }

    /**
     * Returned unstarted so it can run alone or be joined into an AnimatorSet, where callers pass
     * a null listener and attach one to the set instead. For example, from 0 to 120 each frame
     * writes an int between the two onto the top margin, changing slowest near both ends.
     */
    private static ValueAnimator marginAnimation(View v, int fromMargin, int toMargin, AnimationViewListener animationViewListener) {
        ValueAnimator marginAnimator = ValueAnimator.ofInt(fromMargin, toMargin);
        marginAnimator.setDuration(ANIMATION_DURATION);
        marginAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        marginAnimator.addUpdateListener(animation -> updateViewMargin(v, (int) animation.getAnimatedValue()));
        if (animationViewListener != null) {
            marginAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationViewListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationViewListener.onAnimationEnd();
                }

                // Cancel is not forwarded, but Android still calls onAnimationEnd after a cancel,
                // so the caller's end callback runs either way.
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        return marginAnimator;
    }


    private static ValueAnimator colorAnimation(View v, int fromColor, int toColor, AnimationViewListener animationViewListener) {
        // Both resource ids are resolved to ARGB ints before animating; an id that is not a color
        // resource makes getColor throw.
        final int[] colors = {ContextCompat.getColor(v.getContext(), fromColor),
                ContextCompat.getColor(v.getContext(), toColor)};
        final ArgbEvaluator evaluator = new ArgbEvaluator();

        ValueAnimator colorAnimator = new ValueAnimator();
        colorAnimator.setIntValues(colors);
        // ArgbEvaluator blends alpha, red, green and blue separately; interpolating the packed
        // ints as plain numbers would pass through unrelated colors. It is set after setIntValues
        // because the evaluator attaches to the value holder those values create.
        colorAnimator.setEvaluator(evaluator);
        colorAnimator.setDuration(ANIMATION_DURATION);
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        colorAnimator.addUpdateListener(animation -> updateViewColor(v, (int) animation.getAnimatedValue()));
        if (animationViewListener != null) {
            colorAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationViewListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationViewListener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        return colorAnimator;
    }

    /**
     * Values are floats so opacity passes through fractions between the bounds; from 0 to 1 it is
     * exactly 0.5 at 125 ms, since the curve is symmetric.
     */
    private static ValueAnimator alphaAnimation(View v, float fromAlpha, float toAlpha, AnimationViewListener animationViewListener) {
        ValueAnimator alphaAnimator = new ValueAnimator();
        alphaAnimator.setFloatValues(fromAlpha, toAlpha);
        alphaAnimator.setDuration(ANIMATION_DURATION);
        alphaAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        alphaAnimator.addUpdateListener(animation -> updateViewAlpha(v, (float) animation.getAnimatedValue()));
        if (animationViewListener != null) {
            alphaAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationViewListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationViewListener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        return alphaAnimator;
    }

    /**
     * Casts to MarginLayoutParams, so it works with any parent whose params extend it. Only
     * topMargin changes, and the other margins keep their values.
     */
    private static void updateViewMargin(View v, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        params.topMargin = margin;
        v.setLayoutParams(params);
    }

    /**
     * color is a resolved ARGB value, not a resource id.
     */
    private static void updateViewColor(View v, int color) {
        v.setBackgroundColor(color);
    }

    private static void updateViewAlpha(View v, float alpha) {
        v.setAlpha(alpha);
    }

    /**
     * viewToShow and secondViewToShow both go from fromAlpha to toAlpha; only viewToHide runs in
     * reverse. The child animators get no listener, so the caller's listener fires once, for the
     * whole set.
     */
    public static void animateEmojiViews(View viewToMove,
                                         View viewToShow,
                                         View secondViewToShow,
                                         View viewToHide,
                                         int fromMargin,
                                         int toMargin,
                                         float fromAlpha,
                                         float toAlpha,
                                         AnimationViewListener animationViewListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The children share the same duration and curve, so the move, both fade-ins and the
        // fade-out start and end together; with fromAlpha 0 and toAlpha 1, viewToHide goes from 1
        // to 0.
        animatorSet.playTogether(marginAnimation(viewToMove, fromMargin, toMargin, null),
                alphaAnimation(viewToShow, fromAlpha, toAlpha, null),
                alphaAnimation(secondViewToShow, fromAlpha, toAlpha, null),
                alphaAnimation(viewToHide, toAlpha, fromAlpha, null));
        if (animationViewListener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationViewListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationViewListener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Same as the overload above without the margin move: two views fade from fromAlpha to toAlpha
     * while viewToHide fades the other way, with one listener for the whole set.
     */
    public static void animateEmojiViews(View viewToShow,
                                         View secondViewToShow,
                                         View viewToHide,
                                         float fromAlpha,
                                         float toAlpha,
                                         AnimationViewListener animationViewListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimation(viewToShow, fromAlpha, toAlpha, null),
                alphaAnimation(secondViewToShow, fromAlpha, toAlpha, null),
                alphaAnimation(viewToHide, toAlpha, fromAlpha, null));
        if (animationViewListener != null) {
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    animationViewListener.onAnimationStart();
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animationViewListener.onAnimationEnd();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Moves viewToMove's top margin from startPosition to endPosition while fading viewToShowHide,
     * both as one set; the listener hears the set's start and end.
     */
    public static void animateSearchProgress(View viewToMove,
                                             View viewToShowHide,
                                             int startPosition,
                                             int endPosition,
                                             float fromAlpha,
                                             float toAlpha,
                                             AnimationViewListener animationViewListener) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                marginAnimation(viewToMove, startPosition, endPosition, null),
                alphaAnimation(viewToShowHide, fromAlpha, toAlpha, null));
        if (animationViewListener != null) {
            // AnimatorListenerAdapter leaves cancel and repeat empty, so only start and end need
            // overriding here.
            animatorSet.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animationViewListener.onAnimationEnd();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    animationViewListener.onAnimationStart();
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Callback for the start and end of an animation built here; neither method receives an
     * argument.
     */
    public interface AnimationViewListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * Keeps one progress view's show and hide animations from overlapping. isShowing flips when an
     * animation starts, not when it ends, and isAnimating blocks a second start. A request for the
     * opposite state made in the meantime sets needToShow or needToHide, and the end callback then
     * runs it. For example, calling animateToShow and then animateToHide before the fade-in ends
     * queues the hide, which starts as soon as the fade-in finishes.
     */
    public static class AnimationSearchPBHelper {
        /**
         * Top-margin bounds: showing moves startY to endY, and hiding moves endY back to startY.
         */
        private int startY, endY;
        private boolean needToShow, needToHide, isAnimating, isShowing;
        private View viewToMove;
        private View viewToShowHide;

        public void setStartY(int startY) {
            this.startY = startY;
        }

        public void setEndY(int endY) {
            this.endY = endY;
        }

        /**
         * Both views must be set before any animate call; while either is null, those calls do
         * nothing.
         */
        public void setViewToMove(View viewToMove) {
            this.viewToMove = viewToMove;
        }

        public void setViewToShowHide(View viewToShowHide) {
            this.viewToShowHide = viewToShowHide;
        }

        /**
         * Moves from the first argument to the second, e.g. animateToShow(20, 100) animates the
         * margin from 20 to 100.
         */
        public void animateToShow(int startY, int endY) {
            setStartY(startY);
            setEndY(endY);
            animateToShow();
        }

        public void animateToShow() {
            // A show request is dropped while the view is already shown or already fading in.
            if (viewToMove == null || viewToShowHide == null || isShowing) {
                return;
            }
            // Only reached while a hide is running, because the isShowing check above returns
            // while showing; the show is replayed when that hide ends.
            if (isAnimating) {
                needToShow = true;
                return;
            }
            animateSearchProgress(viewToMove, viewToShowHide, startY, endY, TRANSPARENT, OPAQUE, new AnimationViewListener() {
                @Override
                public void onAnimationStart() {
                    // Set as the set starts, so a call made during the fade-in already sees the
                    // view as shown.
                    isAnimating = true;
                    isShowing = true;
                }

                @Override
                public void onAnimationEnd() {
                    isAnimating = false;
                    // Runs a hide queued during this fade-in; the flag is cleared first so the
                    // hide runs once.
                    if (needToHide) {
                        needToHide = false;
                        animateToHide();
                    }
                }
            });
        }

        /**
         * Stores the arguments swapped because hiding animates endY to startY, so this also moves
         * from the first argument to the second: animateToHide(100, 20) stores startY 20 and endY
         * 100, then animates 100 to 20.
         */
        public void animateToHide(int startY, int endY) {
            setStartY(endY);
            setEndY(startY);
            animateToHide();
        }

        public void animateToHide() {
            // There is nothing to hide unless the view is shown; isShowing turns true as soon as a
            // fade-in starts, so a hide requested during it gets queued below.
            if (viewToMove == null || viewToShowHide == null || !isShowing) {
                return;
            }
            if (isAnimating) {
                needToHide = true;
                return;
            }
            animateSearchProgress(viewToMove, viewToShowHide, endY, startY, OPAQUE, TRANSPARENT, new AnimationViewListener() {
                @Override
                public void onAnimationStart() {
                    isAnimating = true;
                    isShowing = false;
                }

                @Override
                public void onAnimationEnd() {
                    isAnimating = false;
                    // Replays a show requested during this fade-out; the flag is cleared first so
                    // the show runs once.
                    if (needToShow) {
                        needToShow = false;
                        animateToShow();
                    }
                }
            });
        }
    }
}
