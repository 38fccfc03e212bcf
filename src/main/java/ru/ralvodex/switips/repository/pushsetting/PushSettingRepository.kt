package ru.ralvodex.switips.repository.pushsetting

/**
 * Repository to work with push notification settings.
 */
interface PushSettingRepository
