package viewer.contents

import adapter.BaseItem

/** The Kotlin form of ComponentListResult.findComponents: the click handler is optional. */
fun ComponentListResult.findComponents(
    type: ViewerComponentType,
    showLabel: Boolean,
    onClickRecommend: ((BaseItem<*>) -> Unit)? = null,
): List<BaseItem<*>> = findComponents(type, showLabel, onClickRecommend)
