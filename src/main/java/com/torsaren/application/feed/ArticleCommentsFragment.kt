/*
 * Article comments screen whose view model is scoped to the article navigation graph, so every
 * destination in that graph shares one instance.
 */
package com.torsaren.application.feed

import androidx.navigation.navGraphViewModels
import com.torsaren.application.R

class ArticleCommentsFragment : BaseCommentsFragment() {

    override val fragmentId: Int = R.id.article_comments_fragment

    override val viewModel: ArticleViewModel by navGraphViewModels(R.id.graph_article)
}
