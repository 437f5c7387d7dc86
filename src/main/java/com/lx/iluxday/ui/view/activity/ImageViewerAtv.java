/*
 * Image viewer screen adding nothing to what BaseAty provides.
 */
package com.lx.iluxday.ui.view.activity;

import com.lx.iluxday.necessary.BaseAty;

public class ImageViewerAtv extends BaseAty {
}
