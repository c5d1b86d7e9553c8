package app.ui.callbacks

/**
 * Класс для хранения информации о процессе устройства
 *
 * @property processName Имя процесса
 * @property pid Идентификатор процесса
 * @property importance Важность процесса
 * @property isDefaultProcess Является ли процесс процессом по умолчанию для приложения
 */
data class ProcessDetails(
    val processName: String,
    val pid: Int,
    val importance: Int,
    val isDefaultProcess: Boolean,
)
