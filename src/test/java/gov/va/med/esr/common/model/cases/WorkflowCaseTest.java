/*
 * Checks WorkflowCase's history lists and its current status and assignment. The history helper
 * dates entries in array order and writes them straight into the case's private history sets, so
 * the tests control the timestamps without calling setters. The list getters must then return
 * entries newest first, dropping an entry that repeats the one before it and, for assignments, any
 * entry that is unassigned.
 */
package gov.va.med.esr.common.model.cases;

import static org.junit.Assert.*;

import gov.va.med.esr.common.model.lookup.WkfCaseStatusType;
import gov.va.med.fw.model.AbstractVersionedEntity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

import org.junit.Test;

public class WorkflowCaseTest {

	private static WkfCaseStatusType type(String code) {
		WkfCaseStatusType type = new WkfCaseStatusType();
		type.setCode(code);
		return type;
	}

	/** Dates the entries in the given order and stores them as the case's history. */
	private static void history(WorkflowCase wfCase, String field, AbstractVersionedEntity[] entries) throws Exception {
		// Entry i gets a timestamp i seconds after the epoch, so a higher array index is always
		// newer.
		for (int i = 0; i < entries.length; i++)
			entries[i].setModifiedOn(new Date(1000L * i));
		Field f = WorkflowCase.class.getDeclaredField(field);
		// The history fields are private, so access has to be opened before they are set.
		f.setAccessible(true);
		f.set(wfCase, new HashSet(Arrays.asList(entries)));
	}

	@Test
	public void statusHistoryKeepsChangesOnlyNewestFirst() throws Exception {
		WorkflowCase wfCase = new WorkflowCase();
		StatusHistory[] s = new StatusHistory[4];
		String[] codes = { "X", "X", "Y", "X" };
		for (int i = 0; i < s.length; i++) {
			s[i] = new StatusHistory();
			s[i].setStatusValue(type(codes[i]));
		}
		history(wfCase, "historicalStatuses", s);
		// Oldest first, the codes are X, X, Y, X; the X at index 1 repeats the one before it and
		// is dropped, which leaves indexes 3, 2, 0, newest first.
		assertEquals(Arrays.asList(new Object[] { s[3], s[2], s[0] }), wfCase.getStatusHistoryList());
	}

	@Test
	public void assignmentHistorySkipsUnassigned() throws Exception {
		WorkflowCase wfCase = new WorkflowCase();
		AssignmentHistory[] a = new AssignmentHistory[6];
		String[] to = { WorkflowCase.UNASSIGNED_TO, "A", "A", WorkflowCase.UNASSIGNED_TO, "B", "A" };
		for (int i = 0; i < a.length; i++) {
			a[i] = new AssignmentHistory();
			a[i].setAssignedTo(to[i]);
		}
		history(wfCase, "historicalAssignments", a);
		// Unassigned entries 0 and 3 are skipped; of the rest (A, A, B, A), the A at index 2
		// repeats the previous A and is dropped, which gives 5, 4, 1.
		assertEquals(Arrays.asList(new Object[] { a[5], a[4], a[1] }), wfCase.getAssignmentHistoryList());
	}

	@Test
	public void currentStatusAndAssignmentAreReplaced() {
		WorkflowCase wfCase = new WorkflowCase();
		Status open = new Status(), closed = new Status();
		open.setStatusValue(type("OPEN"));
		closed.setStatusValue(type(WkfCaseStatusType.CLOSED.getCode()));
		wfCase.setStatus(open);
		assertTrue(wfCase.isOpen());
		wfCase.setStatus(closed);
		assertSame(closed, wfCase.getStatus());
		// Setting a status also points that status back at the case.
		assertSame(wfCase, closed.getWorkflowCase());
		assertTrue(wfCase.isClosed());
		Assignment assignment = new Assignment();
		wfCase.setAssignment(assignment);
		// Passing null clears the current assignment.
		wfCase.setAssignment(null);
		assertNull(wfCase.getAssignment());

		wfCase.setDueDate(new Date(0));
		// A due date at the epoch lies in the past, so the case counts as overdue.
		assertTrue(wfCase.isOverdue());
		// an over-long error message is cut, not refused
		char[] message = new char[300];
		Arrays.fill(message, 'e');
		// The assertion needs only the stored length to equal ERROR_MESSAGE_LENGTH, so that
		// constant must stay below 300.
		wfCase.setErrorMessage(new String(message));
		assertEquals(WorkflowCase.ERROR_MESSAGE_LENGTH, wfCase.getErrorMessage().length());
	}
}
