/*
 * Exposes the task list from TaskRepository.dao.observeAll() as LiveData held for the lifetime of
 * this ViewModel.
 */
package com.obdator.play.browser.downloader.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.browser.data.navscreen.TaskEntity
import app.browser.data.navscreen.TaskRepository

class TaskViewModel : ViewModel() {

    val tasks: LiveData<List<TaskEntity>> = TaskRepository.dao.observeAll()
}
