/*
 * Turns a prompt entered for extending a video into a new task request built from the selected
 * work, and submits it through the view model with a TaskCreatedCallback. onAction uses
 * viewModel.isRequesting as a reentry guard and clears it here only when no request body could be
 * built. buildSubModelTaskSpec uses the work's resource URL as input, adds the new prompt and a
 * fixed biz argument, and carries allowed arguments forward from the work's existing task info.
 */
package com.velbeno.gifshow.valmedex.detail

import com.velbeno.gifshow.valmedex.model.ValmeDexTaskType
import json.JsonUtils as JsonHelper
import component.Callbacks
import app.valmedex.model.Argument
import model.ArgumentFilter
import app.valmedex.model.ValmedexWork
import app.valmedex.model.ModelTaskSpec
import app.valmedex.model.TaskInput
import okhttp3.MediaType
import okhttp3.RequestBody
import app.valmedex.detail.ValmeDexDetailViewModel

class ExtendVideoPromptListener<T>(
    private val viewModel: ValmeDexDetailViewModel,
    private val fragment: ValmeDexWorkDetailFragment
) : Callbacks.ActionListener<T> {
    override fun onAction(enteredPrompt: T) {
        // The unchecked cast throws a ClassCastException when the action value is not a String.
        val extendPrompt = enteredPrompt as String
        val callback = TaskCreatedCallback(fragment, viewModel)
        // 正在提交时忽略重复请求
        if (viewModel.isRequesting) return
        viewModel.isRequesting = true
        // A null selected work or a missing taskInfo yields a null spec, so no body is built and
        // nothing is submitted.
        val body = buildSubModelTaskSpec(viewModel.selectedWork, extendPrompt)?.let {
            RequestBody.create(MediaType.parse("application/json"), JsonHelper.toJson(it))
        }
        if (body != null) {
            viewModel.submitWork(body, callback, viewModel.selectedWork?.isVideo() == true)
        } else {
            viewModel.isRequesting = false
        }
    }

    private fun buildSubModelTaskSpec(work: ValmedexWork?, newPrompt: String): ModelTaskSpec? {
        // The result is the value of the taskInfo let below, so a work without taskInfo yields
        // null even though a spec was already filled.
        return work?.let {
            val spec = ModelTaskSpec().apply {
                type = ValmeDexTaskType.EXTENT_VIDEO.value
                // Without a resource, the spec gets no input entry at all.
                work.resource?.let {
                    input.add(TaskInput().apply {
                        url = it.url
                        name = "input"
                        this.type = "URL"
                        fromWorkId = work.workId
                    })
                }
                arguments.add(Argument("prompt", newPrompt))
                arguments.add(Argument("biz", "klingai"))
            }
            work.taskInfo?.let { taskInfo ->
                var prompt = ""
                var type = ""
                // Arguments are scanned once, in order, and __initialPrompt always wins. For
                // [prompt=a, __initialPrompt=b] the result is b, and for [__initialPrompt=b,
                // prompt=a] it stays b. A prompt arriving after one is already set falls through
                // to the whitelist branch.
                for (argument in taskInfo.arguments.orEmpty()) {
                    if (argument.name == "__initialPrompt") {
                        prompt = argument.value
                    } else if (argument.name == "prompt" && prompt.isEmpty()) {
                        prompt = argument.value
                    } else if (argument.name == "__initialType") {
                        type = argument.value
                    } else {
                        val name = argument.name
                        val value = argument.value
                        // 只保留白名单中且名称、取值都非空的参数
                        if (!name.isNullOrEmpty() && !value.isNullOrEmpty() && ArgumentFilter.allowedNames.contains(name)) {
                            spec.arguments.add(Argument(name, value))
                        }
                    }
                }
                // __initialPrompt is added even when it is empty.
                spec.arguments.add(Argument("__initialPrompt", prompt))
                // The type falls back to taskInfo.type when no __initialType was found; the !!
                // throws if that value is null as well.
                spec.arguments.add(Argument("__initialType", type.ifEmpty { taskInfo.type }!!))
                spec
            }
        }
    }
}
