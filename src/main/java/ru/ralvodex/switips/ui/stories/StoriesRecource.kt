/*
 * Holds fixed story lists for four languages, and picks one list by language code. The Russian,
 * Ukrainian and Kazakh lists use the same ids (8, 1, 2, 3, 4, 7) in the same order and differ in
 * titles and story drawables. The English list uses its own ids 9–14 and its own pictures.
 * getImageResource finds a story's picture inside the chosen list, and falls back to the first
 * Russian entry when the id is not there.
 */
package ru.ralvodex.switips.ui.stories

import ru.ralvodex.switips.ui.stories.adapter.StoryUiModel

/**
 * This list is also the default for unknown language codes and unknown ids, and getImageResource
 * reads its index 0, so it must not be empty.
 */
val russianStories: List<StoryUiModel> = listOf(
    StoryUiModel(IdStory.Id8.value, "Статус Gold", R.drawable.img_8, R.drawable.story8ru),
    StoryUiModel(IdStory.Id1.value, "Акции", R.drawable.img_1, R.drawable.story1ru),
    StoryUiModel(IdStory.Id2.value, "Экопродукты", R.drawable.img_2, R.drawable.story2ru),
    StoryUiModel(IdStory.Id3.value, "Telegram", R.drawable.img_3, R.drawable.story3ru),
    StoryUiModel(IdStory.Id4.value, "Instagram", R.drawable.img_4, R.drawable.story4ru),
    StoryUiModel(IdStory.Id7.value, "Росгосстрах", R.drawable.img_7, R.drawable.story7ru)
)

val ukrainianStories: List<StoryUiModel> = listOf(
    StoryUiModel(IdStory.Id8.value, "Статус GOLD", R.drawable.img_8, R.drawable.story8ua),
    StoryUiModel(IdStory.Id1.value, "Акции", R.drawable.img_1, R.drawable.story1ua),
    StoryUiModel(IdStory.Id2.value, "Экопродукты", R.drawable.img_2, R.drawable.story2uk),
    StoryUiModel(IdStory.Id3.value, "Telegram", R.drawable.img_3, R.drawable.story3ua),
    StoryUiModel(IdStory.Id4.value, "Instagram", R.drawable.img_4, R.drawable.story4ua),
    StoryUiModel(IdStory.Id7.value, "Росгосстрах", R.drawable.img_7, R.drawable.story7uk)
)

val kazakhStories: List<StoryUiModel> = listOf(
    StoryUiModel(IdStory.Id8.value, "Мәртебесі GOLD", R.drawable.img_8, R.drawable.story8kz),
    StoryUiModel(IdStory.Id1.value, "Акции", R.drawable.img_1, R.drawable.story1kz),
    StoryUiModel(IdStory.Id2.value, "Экопродукты", R.drawable.img_2, R.drawable.story2kz),
    StoryUiModel(IdStory.Id3.value, "Telegram", R.drawable.img_3, R.drawable.story3kz),
    StoryUiModel(IdStory.Id4.value, "Instagram", R.drawable.img_4, R.drawable.story4kz),
    StoryUiModel(IdStory.Id7.value, "\u0420\u043ec\u0433\u043e\u0441\u0441\u0442\u0440\u0430\u0445", R.drawable.img_7, R.drawable.story7kz)
)

/**
 * None of these ids appear in the other lists. An English id looked up with "ru", or a Russian-set
 * id looked up with "en", finds no match and gets the fallback picture.
 */
val englishStories: List<StoryUiModel> = listOf(
    StoryUiModel(IdStory.Id9.value, "Favorite", R.drawable.img_9, R.drawable.story9en),
    StoryUiModel(IdStory.Id10.value, "Gold Status", R.drawable.img_14, R.drawable.story10en),
    StoryUiModel(IdStory.Id11.value, "Special Offers", R.drawable.img_10, R.drawable.story11en),
    StoryUiModel(IdStory.Id12.value, "Instagram", R.drawable.img_12, R.drawable.story12en),
    StoryUiModel(IdStory.Id13.value, "Facebook", R.drawable.img_11, R.drawable.story13en),
    StoryUiModel(IdStory.Id14.value, "Eco life", R.drawable.img_13, R.drawable.story14en)
)

// Any language code without its own set falls back to the Russian stories.
fun storiesForLanguage(languageCode: String): List<StoryUiModel> {
    // The match is exact and case-sensitive: "ru", "" or "UK" all give russianStories.
    return when (languageCode) {
        "uk" -> ukrainianStories
        "kk" -> kazakhStories
        "en" -> englishStories
        else -> russianStories
    }
}

/**
 * Returns the drawable resource of the story's picture for the given language.
 */
fun getImageResource(idStory: String, languageCode: String): Int {
    // Example: the Id9 story with "ru" has no match in russianStories, so the result is the
    // picture of its first entry, the Id8 story.
    return storiesForLanguage(languageCode).firstOrNull { it.storyId == idStory }?.pictureRes ?: russianStories[0].pictureRes
}
