/*
 * Derives a combat episode's conflict location and its start and end dates from VADIR deployment
 * records. Callers first set the deployments and the combat pay start and end dates. Each
 * determine method then filters the deployments down to those lying wholly inside the pay range
 * and works only on that subset. If the pay range is missing or starts on or before a fixed cutoff
 * date, the subset is empty: the location falls back to unspecified and the dates fall back to the
 * pay dates.
 */
package gov.va.med.esr.common.builder.msds;

import gov.va.med.esr.common.infra.ImpreciseDate;
import gov.va.med.esr.common.infra.ImpreciseDateUtils;
import gov.va.med.esr.common.model.lookup.ConflictLocation;
import gov.va.med.esr.common.model.lookup.SpecialOperation;
import gov.va.med.esr.jms.vadir.outboundResponse.model.militaryHistory.Deployment;
import gov.va.med.fw.rule.SimpleRuleMethod;
import gov.va.med.fw.util.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class VadirCombatEpisodeBuilderStrategy implements CombatEpisodeBuilderStrategy {
  /**
   * Starts as an empty list; setDeployments may replace it with null, which the filter treats as
   * no deployments.
   */
  private List deployments = new ArrayList();
  private Date combatPayStart = null, combatPayEnd = null;

  public String determineConflictLocationCode() {
    List filteredList = filterIncomingDeployments(getCombatPayStart(), getCombatPayEnd(), getDeployments());

    // No qualifying deployment, including when the pay range itself is rejected, means no
    // operation can be named.
    if (filteredList == null || filteredList.isEmpty()) {
      return ConflictLocation.CODE_CONFLICT_UNSPECIFIED.getCode();
    }

    List specialOpCodes = new ArrayList();

    // Deployments without a special operation are skipped; the same code may be added more than
    // once.
    for (Iterator itr = filteredList.iterator(); itr.hasNext();) {
      Deployment deployment = (Deployment) itr.next();
      if (deployment.getSpecialOperation() != null) {
        specialOpCodes.add(deployment.getSpecialOperation());
      }
    }

    String NOBLE_EAGLE = SpecialOperation.OPERATION_NOBLE_EAGLE.getCode();
    String IRAQI_FREEDOM = SpecialOperation.OPERATION_IRAQI_FREEDOM.getCode();
    String ENDURING_FREEDOM = SpecialOperation.OPERATION_ENDURING_FREEDOM.getCode();

    // ENDURING_FREEDOM alone
    if (specialOpCodes.contains(ENDURING_FREEDOM) && !specialOpCodes.contains(NOBLE_EAGLE) && !specialOpCodes.contains(IRAQI_FREEDOM)) {
      return ConflictLocation.CODE_OEF.getCode();
    }

    // IRAQI_FREEDOM alone
    if (specialOpCodes.contains(IRAQI_FREEDOM) && !specialOpCodes.contains(NOBLE_EAGLE) && !specialOpCodes.contains(ENDURING_FREEDOM)) {
      return ConflictLocation.CODE_OIF.getCode();
    }

    // NOBLE_EAGLE alone
    if (specialOpCodes.contains(NOBLE_EAGLE) && !specialOpCodes.contains(IRAQI_FREEDOM) && !specialOpCodes.contains(ENDURING_FREEDOM)) {
      return ConflictLocation.CODE_CONFLICT_UNSPECIFIED.getCode();
    }

    // Any combination of two or more of the operations
    if (specialOpCodes.size() > 1) {
      boolean case1 = specialOpCodes.contains(NOBLE_EAGLE) && specialOpCodes.contains(IRAQI_FREEDOM);
      boolean case2 = specialOpCodes.contains(NOBLE_EAGLE) && specialOpCodes.contains(ENDURING_FREEDOM);
      boolean case3 = specialOpCodes.contains(IRAQI_FREEDOM) && specialOpCodes.contains(ENDURING_FREEDOM);

      if (case1 || case2 || case3) {
        return ConflictLocation.CODE_UNKNOWN_OEF_OIF.getCode();
      }
    }

    return ConflictLocation.CODE_CONFLICT_UNSPECIFIED.getCode();
  }

  public ImpreciseDate determineEndDate() {
    return determineEndOrStartDate(getDeployments(), getCombatPayStart(), getCombatPayEnd(), false);
  }

  public ImpreciseDate determineStartDate() {
    return determineEndOrStartDate(getDeployments(), getCombatPayStart(), getCombatPayEnd(), true);
  }

  /**
   * Returns the earliest deployment start (isStart true) or the latest deployment end among
   * deployments inside the pay range, comparing by day only. For example, pay days 1 to 100 with
   * deployments 10–20 and 30–40 give a start of day 10 and an end of day 40. With no deployment
   * inside the range, it returns the pay start or pay end instead.
   */
  private ImpreciseDate determineEndOrStartDate(List deployments, Date payStartDt, Date payEndDt, boolean isStart) {
    Date endDate = null;
    Date startDate = null;
    Date result = null;

    ImpreciseDate defaultDate = isStart ? ImpreciseDateUtils.createImpreciseDateWithoutTime(payStartDt) : ImpreciseDateUtils
        .createImpreciseDateWithoutTime(payEndDt);

    // Only deployments within the combat pay range are considered. If none
    // match, the combat pay start or end date is returned.
    List workingList = filterIncomingDeployments(payStartDt, payEndDt, deployments);

    for (Iterator itr = workingList.iterator(); itr.hasNext();) {
      Deployment deployment = (Deployment) itr.next();
      startDate = deployment.getStartDate();
      endDate = deployment.getEndDate();

      if (startDate == null || endDate == null) {
        continue;
      }

      if (isStart) {
        // The first usable deployment seeds the result; later ones replace it only when strictly
        // earlier (or, for the end date, strictly later).
        if (result == null) {
          result = startDate;
        }
        if (DateUtils.isBeforeIgnoreTime(startDate, result)) {
          result = startDate;
        }
        continue;
      }
      if (result == null) {
        result = endDate;
      }
      if (DateUtils.isAfterIgnoreTime(endDate, result)) {
        result = endDate;
      }
    }
    return (result != null) ? ImpreciseDateUtils.createImpreciseDateWithoutTime(result) : defaultDate;
  }

  /**
   * Every path returns a new list, never null, so callers can iterate without checks.
   */
  private List filterIncomingDeployments(Date payStartDt, Date payEndDt, List incomingDeployments) {
    SimpleRuleMethod util = new SimpleRuleMethod();

    try {
      // A null input, an unparseable cutoff or a pay start on or before the cutoff yields an empty
      // list without filtering.
      if (incomingDeployments == null || payStartDt == null || payEndDt == null
          || DateUtils.isEqualOrBeforeIgnoreTime(payStartDt, util.toDate("11/11/1998"))) {
        return new ArrayList();
      }
    } catch (ParseException e) {
      return new ArrayList();
    }

    List filteredDeployments = new ArrayList();

    for (Iterator itr = incomingDeployments.iterator(); itr.hasNext();) {
      Deployment deployment = (Deployment) itr.next();

      Date startDate = deployment.getStartDate();
      Date endDate = deployment.getEndDate();

      if (startDate == null || endDate == null) {
        continue;
      }

      if (isInRange(startDate, endDate, payStartDt, payEndDt)) {
        filteredDeployments.add(deployment);
      }
    }

    return filteredDeployments;

  }

  /**
   * True only when both ranges are well ordered and the deployment lies entirely inside the pay
   * range, inclusive at both ends and ignoring time of day. A deployment that merely overlaps,
   * such as days 90–110 against pay days 1–100, is excluded.
   */
  private boolean isInRange(Date startDate, Date endDate, Date lower_range, Date upper_range) {

    if (startDate == null || endDate == null || lower_range == null || upper_range == null) {
      return false;
    }

    if (DateUtils.isEqualOrBeforeIgnoreTime(startDate, endDate) && DateUtils.isEqualOrBeforeIgnoreTime(lower_range, upper_range)
        && DateUtils.isEqualOrAfterIgnoreTime(startDate, lower_range) && DateUtils.isEqualOrBeforeIgnoreTime(startDate, upper_range)
        && DateUtils.isEqualOrAfterIgnoreTime(endDate, lower_range) && DateUtils.isEqualOrBeforeIgnoreTime(endDate, upper_range)) {
      return true;
    }

    return false;
  }

  public void setCombatPayEnd(Date combatPayEnd) {
    this.combatPayEnd = combatPayEnd;
  }

  public void setCombatPayStart(Date combatPayStart) {
    this.combatPayStart = combatPayStart;
  }

  /**
   * Call this and both pay date setters before any determine method; the list is stored as given.
   */
  public void setDeployments(List deployments) {
    this.deployments = deployments;
  }

  private Date getCombatPayEnd() {
    return combatPayEnd;
  }

  private Date getCombatPayStart() {
    return combatPayStart;
  }

  private List getDeployments() {
    return deployments;
  }
}
