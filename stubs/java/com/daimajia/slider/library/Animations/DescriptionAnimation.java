// Stand-in for the daimajia slider (com.daimajia.slider.library; the served 1.1.5 lacks members the app uses): the
// animation of a slide's description text. The app's slides (DefaultSliderView) show no description, so there is
// nothing for it to move.
package com.daimajia.slider.library.Animations;

public class DescriptionAnimation {
}
