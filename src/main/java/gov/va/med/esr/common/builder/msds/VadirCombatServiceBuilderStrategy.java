/*
 * Chooses which VADIR military pay records count as combat service. determineMilitaryPayToKeep
 * runs three passes. First, it keeps only combat zone tax exclusion and hostile fire or imminent
 * danger pay that starts after a fixed cutoff date. Next, it merges overlapping records of the
 * same type into one widened record. Last, it drops records of the other type that overlap a
 * combat zone tax exclusion record. The merge pass changes the start and end dates of the
 * MilitaryPay objects passed in.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.model.lookup.CombatPayType;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.MilitaryPay;
import gov.va.med.fw.rule.SimpleRuleMethod;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class VadirCombatServiceBuilderStrategy implements CombatServiceBuilderStrategy {

  public List determineMilitaryPayToKeep(List militaryPays) {    

    List processingList = new ArrayList();

    if (militaryPays == null) {
      return processingList;
    }

    for (Iterator itr = militaryPays.iterator(); itr.hasNext();) {
      MilitaryPay pay = (MilitaryPay) itr.next();
      Date start = pay.getStartDate();
      Date end = pay.getEndDate();
      String payType = pay.getPayType();
      // Records missing a start, end or pay type are dropped, and a cutoff that cannot be parsed
      // drops the record too.
      if (start == null || end == null || payType == null) {
        continue;
      }
      try {
        SimpleRuleMethod util = new SimpleRuleMethod();

        // The start must be strictly after the cutoff; this unbraced if governs only the pay type
        // test below it.
        if (util.isAfter(start, util.toDate("11/11/1998")))
          if (CombatPayType.CODE_COMBAT_ZONE_TAX_EXCLUSION.getCode().equals(payType)
            || CombatPayType.CODE_HOSTILE_FIRE_IMMINENT_DANGER.getCode().equals(payType)) {
            processingList.add(pay);
          }
      } catch (ParseException e) {
        continue;
      }
    } 

    if (processingList.isEmpty()) {
      return processingList;
    }

    List processingList2 = new ArrayList();
    List toRemove = new ArrayList();

    // Merge pass. Take same-type records A (days 1–10) and B (days 5–20). Processing A widens it
    // to days 1–20 and marks B, so only A reaches processingList2. Processing B later still widens
    // B and marks A, but A has already been kept.
    for (Iterator itr1 = processingList.iterator(); itr1.hasNext();) {
      MilitaryPay pay = (MilitaryPay) itr1.next();

      List overLapped = getOverlappingMiltaryPaySameType(pay, processingList);

      if (overLapped.size() > 0) {
        combineMilitaryPays(pay, overLapped, toRemove);
      }

      if (!toRemove.contains(pay)) {
        processingList2.add(pay);
      }
    }

    List processingListFinal = new ArrayList();
    // Marks from the merge pass are cleared so the overlap pass starts fresh. It compares against
    // processingList, which still holds the merged-away records with their dates as changed above.
    toRemove.clear();
    for (Iterator itr2 = processingList2.iterator(); itr2.hasNext();) {
      MilitaryPay pay = (MilitaryPay) itr2.next();
      List overLapped = getOverlappingMiltaryPay(true, pay, processingList);
      if (overLapped.size() > 0) {
        resolveMilitaryPayOverlaps(pay, overLapped, toRemove);
      }

      if (!toRemove.contains(pay)) {
        processingListFinal.add(pay);
      }
    }

    return processingListFinal;
  }

  /**
   * Widens pay to cover every overlapping record and marks each of them for removal, as pay now
   * covers it. For example, pay 03/01–03/31 and overlap 02/15–03/10 give pay 02/15–03/31, and the
   * overlap is removed.
   */
  private void combineMilitaryPays(MilitaryPay pay, List overLapped, List toRemove) {
    Date minStart = pay.getStartDate();
    Date maxEnd = pay.getEndDate();

    SimpleRuleMethod util = new SimpleRuleMethod();

    for (Iterator itr = overLapped.iterator(); itr.hasNext();) {
      MilitaryPay overLap = (MilitaryPay) itr.next();

      if (overLap.getStartDate() == null || overLap.getEndDate() == null) {
        continue;
      }

      if (util.isBefore(overLap.getStartDate(), minStart)) {
        minStart = overLap.getStartDate();
      }

      if (util.isAfter(overLap.getEndDate(), maxEnd)) {
        maxEnd = overLap.getEndDate();
      }

      toRemove.add(overLap);
    }

    pay.setStartDate(minStart);
    pay.setEndDate(maxEnd);
  }

  /**
   * Adds an overlapping record to toRemove only when pay is a combat zone tax exclusion and the
   * overlap is not. The final loop checks toRemove at each record's own turn, so a hostile fire
   * record is dropped only if an overlapping tax exclusion record is processed before it.
   */
  private void resolveMilitaryPayOverlaps(MilitaryPay pay, List overLapped, List toRemove) {
    for (Iterator itr = overLapped.iterator(); itr.hasNext();) {
      MilitaryPay overLap = (MilitaryPay) itr.next();

      if (!CombatPayType.CODE_COMBAT_ZONE_TAX_EXCLUSION.getCode().equals(overLap.getPayType())) {
        if (CombatPayType.CODE_COMBAT_ZONE_TAX_EXCLUSION.getCode().equals(pay.getPayType())) {
          toRemove.add(overLap);
        }
      }
    }

    return;
  }

  /**
   * True when the two ranges share an exact endpoint, one lies strictly inside the other, or they
   * cross. Disjoint ranges give false, even adjacent ones such as days 1–10 and 11–20. The tests
   * use Date.equals and before, so time of day counts, unlike the day-only checks in the episode
   * strategy.
   */
  private boolean isOverlapped(Date startDate, Date endDate, Date lower_range, Date upper_range) {

    boolean overlapped = false;

    if (startDate == null || endDate == null || lower_range == null || upper_range == null) {
      return false;
    }

    // Are any of the dates equal
    if (startDate.equals(lower_range) || startDate.equals(upper_range) || endDate.equals(lower_range) || endDate.equals(upper_range)) {
      return true;
    }

    // S L U E
    if (startDate.before(lower_range) && lower_range.before(upper_range) && upper_range.before(endDate)) {
      overlapped = true;
    }
    // S L E U
    else if (startDate.before(lower_range) && lower_range.before(endDate) && endDate.before(upper_range)) {
      overlapped = true;
    }
    // L S U E
    else if (lower_range.before(startDate) && startDate.before(upper_range) && upper_range.before(endDate)) {
      overlapped = true;
    }
    // L S E U
    else if (lower_range.before(startDate) && startDate.before(endDate) && endDate.before(upper_range)) {
      overlapped = true;
    }

    return overlapped;
  }

  private List getOverlappingMiltaryPaySameType(MilitaryPay militaryPay, List pays) {
    return getOverlappingMiltaryPay(false, militaryPay, pays);
  }

  /**
   * Collects each other record in pays, compared by identity, whose dates overlap militaryPay.
   * With ignoreType false, only records with the same non-null pay type qualify.
   */
  private List getOverlappingMiltaryPay(boolean ignoreType, MilitaryPay militaryPay, List pays) {
    List overLapList = new ArrayList();

    if (militaryPay == null) {
      return overLapList;
    }

    if (!ignoreType) {
      if (militaryPay.getPayType() == null) {
        return overLapList;
      }
    }

    for (Iterator i = pays.iterator(); i.hasNext();) {

      MilitaryPay pay = (MilitaryPay) i.next();

      if (militaryPay == pay) {
        continue;
      }
      if (!ignoreType) {
        if (pay.getPayType() == null) {
          continue;
        }
      }

      Date lower_range = pay.getStartDate();
      Date upper_range = pay.getEndDate();

      Date startDate = militaryPay.getStartDate();
      Date endDate = militaryPay.getEndDate();

      if (!ignoreType) {
        if (militaryPay.getPayType().equals(pay.getPayType())) {
          if (isOverlapped(startDate, endDate, lower_range, upper_range)) {
            overLapList.add(pay);
          }
        }
      } else {
        if (isOverlapped(startDate, endDate, lower_range, upper_range)) {
          overLapList.add(pay);
        }
      }
    }

    return overLapList;
  }
}
