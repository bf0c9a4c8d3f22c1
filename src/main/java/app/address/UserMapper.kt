/*
 * Builds a repository User from a UserDto by taking the object returned by the inherited transform
 * and overwriting its name, login, contact and activity fields from the DTO. Person details come
 * from the first person in the DTO's party, and are set to null when the party, its person list or
 * that list's first entry is missing.
 */
package app.address

import app.accounts.BaseDtoTransformer
import au.com.valrevan.repository.user.model.User
import com.valrevan.service.api.user.model.UserDto

class UserMapper : BaseDtoTransformer<User, UserDto>() {

    fun mapUser(dto: UserDto): User {
        val user = transform(dto)
        val personDto = dto.party?.person?.firstOrNull()
        user.apply {
            firstName = dto.firstName
            middleName = dto.middleName
            lastName = dto.lastName
            username = dto.username

            dateOfBirth = personDto?.dateOfBirth
            personFirstName = personDto?.firstName
            personMiddleName = personDto?.middleName
            personLastName = personDto?.lastName
            alsoKnownFirstName = personDto?.alsoKnownFirstName
            alsoKnownMiddleName = personDto?.alsoKnownMiddleName
            alsoKnownLastName = personDto?.alsoKnownLastName

            mobile = dto.mobile
            lastLogon = dto.lastLogon
            lastLogoff = dto.lastLogoff
            lastPasswordChange = dto.lastPasswordChange
            omnitureUserId = dto.omnitureUserId
            mobileLastLogin = dto.mobileLastLogin
            desktopLastLogin = dto.desktopLastLogin
            showCategories = dto.showCategories
            mac = dto.mac
            // true only when "core" is the single product source system
            sapAccountsOnly = dto.productsSourceSystem?.filter {
                it.compareTo("core", true) == 0
            }?.size?.let { it == 1 && dto.productsSourceSystem?.size == 1 } ?: false
        }

        return user
    }

}
