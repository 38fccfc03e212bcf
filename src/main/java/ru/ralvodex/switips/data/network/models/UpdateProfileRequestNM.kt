/*
 * Builds partial profile-update requests. Every field defaults to null, and each companion factory
 * fills only the one or two fields that a single edit changes. All other fields stay null. The
 * snake_case and capitalized Language property names are used as they stand.
 */
package ru.ralvodex.switips.data.network.models

data class UpdateProfileRequestNM(
  val birthday: String? = null,
  val unconfirmed_phone: String? = null,
  val Language: String? = null,
  val sex: String? = null,
  val id_country: String? = null,
  val first_name: String? = null,
  val last_name: String? = null,
  val id_city: String? = null
) {
  companion object {
    /**
     * The name and surname are both nullable and are passed through unchanged, so a null argument
     * stays null in the request.
     */
    fun fromNameSurname(
      name: String?,
      surname: String?
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        first_name = name,
        last_name = surname
      )
    }

    fun fromLanguage(
      language: String
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        Language = language
      )
    }

    fun fromSex(
      sex: String
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        sex = sex
      )
    }

    fun fromBirthday(
      birthday: String
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        birthday = birthday
      )
    }


    fun fromPhoneNumber(
      phoneNumber: String
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        unconfirmed_phone = phoneNumber
      )
    }

    /**
     * Country and city are always set together in one request, and either of them may be null.
     */
    fun fromCity(
      idCountry: String?,
      idCity: String?
    ): UpdateProfileRequestNM {
      return UpdateProfileRequestNM(
        id_country = idCountry,
        id_city = idCity
      )
    }
  }
}
