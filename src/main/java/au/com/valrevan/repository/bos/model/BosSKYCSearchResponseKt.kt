/*
 * Orders people from an application result: the matched primary applicant first, then matched
 * joint applicants, then everyone else ranked by role. filterDirectors reuses that order and keeps
 * only director roles. Matching compares first and last names with equalsIgnoreCaseTrimmed and
 * requires equal dates of birth.
 */
package au.com.valrevan.repository.bos.model

import app.common.AppException
import app.common.equalsIgnoreCaseTrimmed
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.sortByNameAndIdType

fun List<Person>.filterDirectors(
    applicant: SKYCPrimaryApplicant,
    jointApplicants: List<NtbApplication.Applicant>
): List<Person> = sortByRoles(applicant, jointApplicants).filter {
    // Keeps a person when any role ends in director, ignoring case; null roles exclude the person.
    it.roles?.any { role -> role.endsWith("director", true) } == true
}

fun List<Person>.sortByRoles(
    applicant: SKYCPrimaryApplicant,
    jointApplicants: List<NtbApplication.Applicant>
): List<Person> = ArrayList<Person>().also { sortedPerson ->
    // first add primary
    val person = find {
        // The first matching person wins, and if none matches an AppException is thrown, so the
        // primary must be present.
        it.firstName.equalsIgnoreCaseTrimmed(applicant.firstName)
                && it.lastName.equalsIgnoreCaseTrimmed(applicant.lastName)
                && it.dob == applicant.dob
    } ?: throw AppException("Cannot find primary applicant in skyc application")

    // next add joints if they are also in skyc call
    val applicantTemp = ArrayList<Person>()
    // Joints matching no person are skipped; the rest keep the order given by sortByNameAndIdType.
    jointApplicants.sortByNameAndIdType().forEach { app ->
        find {
            app.firstName.equalsIgnoreCaseTrimmed(it.firstName)
                    && app.lastName.equalsIgnoreCaseTrimmed(it.lastName)
                    && app.dob == it.dob
        }?.let { applicantTemp.add(it) }
    }
    // everyone except the primary and the joints
    val remainingPersons = filter {
        !applicantTemp.contains(it) && person != it
    }

    // sort the remaining persons by role priority
    val directors = remainingPersons.map { director ->
        var priority = 10
        // For each role, only the first matching suffix applies and case is ignored. For example,
        // Director plus Shareholder gives 10 - 10 + 1 = 1, Secretary alone gives 12, and null
        // roles keep 10.
        director.roles?.forEach { role ->
            when {
                role.endsWith("Director", true) -> priority -= 10
                role.endsWith("Shareholder", true) -> priority += 1
                role.endsWith("Secretary", true) -> priority += 2
            }
        }
        PersonAndFlag(director, priority)
    }.sortedWith(Comparator { o1, o2 -> compareValues(DirectorComparable(o1), DirectorComparable(o2)) })
        .map { it.person }

    sortedPerson.add(person)
    sortedPerson.addAll(applicantTemp)
    sortedPerson.addAll(directors)
}

fun NtbApplication.Applicant.toSKYCPrimaryApplicant(): SKYCPrimaryApplicant =
    SKYCPrimaryApplicant(firstName, lastName, dob)
