/*
 * Provides the base for binders that turn a div model into a result. dispatchDiv checks which
 * variant of f_2 it received and forwards that variant's payload b, together with the resolver, to
 * the matching abstract bind method. A subclass must supply typeName, every bind method and
 * onStateLayout. The other view hooks default to doing nothing, so subclasses override only the
 * widgets they care about.
 */
package app.div.binding

import android.view.View
import ba.c_2
import com.yandex.div.core.view2.divs.widgets.DivFrameLayout
import com.yandex.div.core.view2.divs.widgets.DivGifImageView
import com.yandex.div.core.view2.divs.widgets.DivGridLayout
import com.yandex.div.core.view2.divs.widgets.DivImageView
import com.yandex.div.core.view2.divs.widgets.DivLineHeightTextView
import com.yandex.div.core.view2.divs.widgets.DivLinearLayout
import com.yandex.div.core.view2.divs.widgets.DivPagerIndicatorView
import com.yandex.div.core.view2.divs.widgets.DivPagerView
import com.yandex.div.core.view2.divs.widgets.DivRecyclerView
import com.yandex.div.core.view2.divs.widgets.DivSeparatorView
import com.yandex.div.core.view2.divs.widgets.DivSliderView
import com.yandex.div.core.view2.divs.widgets.DivSnappyRecyclerView
import com.yandex.div.core.view2.divs.widgets.DivStateLayout
import com.yandex.div.core.view2.divs.widgets.DivWrapLayout
import la.a2_2
import la.e2_2
import la.e5_2
import la.f_2
import la.h2_2
import la.i3
import la.k5_2
import la.o0
import la.o2_2
import la.q4_2
import la.q5_2
import la.u2_2
import la.u5_2
import la.v0_2
import la.w1_2

abstract class DivViewBinder {

	/**
	 * Abstract, so each subclass supplies its own name; no code in this class reads it.
	 */
	abstract val typeName: String

	// Routes each div variant to the binder for its data.
	open fun dispatchDiv(div: f_2, resolver: c_2): Any {
		// The when is an expression with no else branch, so it must cover every subtype of f_2. A
		// new variant fails to compile until a branch and a binder are added here.
		return when (div) {
			is f_2.f_3 -> {
				bindText(div.b, resolver)
			}
			is f_2.e_2 -> {
				bindImage(div.b, resolver)
			}
			is f_2.b_2 -> {
				bindGallery(div.b, resolver)
			}
			is f_2.i_2 -> {
				bindIndicator(div.b, resolver)
			}
			is f_2.g_2 -> {
				bindContainer(div.b, resolver)
			}
			is f_2.l_2 -> {
				bindWrap(div.b, resolver)
			}
			is f_2.h_2 -> {
				bindVideo(div.b, resolver)
			}
			is f_2.c_2 -> {
				bindSelect(div.b, resolver)
			}
			is f_2.j_2 -> {
				bindTabs(div.b, resolver)
			}
			is f_2.k_2 -> {
				bindInput(div.b, resolver)
			}
			is f_2.d_2 -> {
				bindSlider(div.b, resolver)
			}
			is f_2.n_2 -> {
				// Only bindCustom takes the resolver first and the data second, so overrides must
				// keep that order.
				bindCustom(resolver, div.b)
			}
			is f_2.m_2 -> {
				bindPager(div.b, resolver)
			}
			is f_2.o_2 -> {
				bindSeparator(div.b, resolver)
			}
		}
	}

	/**
	 * Each bind method receives the unwrapped payload of one f_2 variant and returns Any, which
	 * dispatchDiv passes back unchanged.
	 */
	abstract fun bindText(data: e2_2, resolver: c_2): Any

	abstract fun bindImage(data: a2_2, resolver: c_2): Any

	abstract fun bindGallery(data: o0, resolver: c_2): Any

	abstract fun bindIndicator(data: u2_2, resolver: c_2): Any

	abstract fun bindContainer(data: h2_2, resolver: c_2): Any

	abstract fun bindWrap(data: e5_2, resolver: c_2): Any

	abstract fun bindVideo(data: o2_2, resolver: c_2): Any

	abstract fun bindSelect(data: v0_2, resolver: c_2): Any

	abstract fun bindTabs(data: i3, resolver: c_2): Any

	abstract fun bindInput(data: q4_2, resolver: c_2): Any

	abstract fun bindSlider(data: w1_2, resolver: c_2): Any

	abstract fun bindCustom(resolver: c_2, data: q5_2): Any

	abstract fun bindPager(data: k5_2, resolver: c_2): Any

	abstract fun bindSeparator(data: u5_2, resolver: c_2): Any

	/**
	 * The view hooks have empty default bodies, so a subclass overrides only the widget types it
	 * handles.
	 */
	open fun onView(view: View) {}

	open fun onLinearLayout(view: DivLinearLayout) {}

	open fun onWrapLayout(view: DivWrapLayout) {}

	open fun onFrameLayout(view: DivFrameLayout) {}

	open fun onLineHeightTextView(view: DivLineHeightTextView) {}

	open fun onImageView(view: DivImageView) {}

	open fun onPagerIndicatorView(view: DivPagerIndicatorView) {}

	open fun onGifImageView(view: DivGifImageView) {}

	/**
	 * Unlike the other view hooks this one has no default body, so every concrete subclass must
	 * handle DivStateLayout.
	 */
	abstract fun onStateLayout(view: DivStateLayout)

	open fun onGridLayout(view: DivGridLayout) {}

	open fun onRecyclerView(view: DivRecyclerView) {}

	open fun onSnappyRecyclerView(view: DivSnappyRecyclerView) {}

	open fun onSliderView(view: DivSliderView) {}

	open fun onPagerView(view: DivPagerView) {}

	open fun onSeparatorView(view: DivSeparatorView) {}
}
