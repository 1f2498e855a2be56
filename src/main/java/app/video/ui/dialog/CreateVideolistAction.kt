/*
 * Creates a collection from the entered name inside the dialog's coroutine scope, then adds to it
 * using the returned id; both steps run in order within one launched coroutine.
 */
package app.video.ui.dialog

import com.obdator.play.video.ui.dialog.AddVideolistDialog
import kotlinx.coroutines.launch

class CreateVideolistAction(private val dialog: AddVideolistDialog) : (String) -> Unit {
    override fun invoke(collectName: String) {

        // 开启协程
        dialog.scope.launch {
            // 创建收藏夹并且获取其ID
            val collectId = dialog.videoViewModel.createCollect(collectName)

            // 添加到新创建的收藏夹中
            dialog.addToCollect(collectId, collectName)
        }
    }
}
