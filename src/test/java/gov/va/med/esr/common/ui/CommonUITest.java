/*
 * Checks the screens' conversion beans, each fetched by name from the applicationContext that
 * AppTestCase supplies. The VOA resubmission service turns a ten-element result row into a
 * VOASearchResultBean. The common conversion service maps lookups and booleans to short codes. A
 * form bean is filled by BeanUtils from request-style parameter arrays and then copied through
 * that same common service.
 */
package gov.va.med.esr.common.ui;

import gov.va.med.esr.common.ui.conversion.CommonConversionServiceImpl;
import gov.va.med.esr.common.ui.form.DependentFinancialInfoBean;
import gov.va.med.esr.service.LookupService;
import gov.va.med.esr.service.VOASearchResultBean;
import gov.va.med.fw.AppTestCase;
import gov.va.med.fw.conversion.ConversionService;
import gov.va.med.fw.conversion.ConversionServiceException;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/** The screens' form beans and the two conversion services as wired in esr/ui_context.xml. */
public class CommonUITest extends AppTestCase {

	/**
	 * Columns come in a fixed order: application id 7, message id, last name, first name, nine SSN
	 * digits, a birth timestamp, a decimal, the received timestamp, the form type as a BigDecimal,
	 * and the error text. Only the form type and the error text vary between calls.
	 */
	private Object[] row(int formType, String error) {
		return new Object[] { new BigDecimal(7), "MSG7", "Smith", "Ann", "123456789", Timestamp.valueOf("1960-05-01 00:00:00"),
				new BigDecimal("1009252.0"), Timestamp.valueOf("2024-01-31 13:45:00"), new BigDecimal(formType), error };
	}

	public void testVOASearchRowConvertsToResultBean() throws Exception {
		ConversionService service = (ConversionService) applicationContext.getBean("voaResubmissionConversionService");
		// types[i] is the text expected for numeric form type i + 1, so code 1 must give "1010EZ"
		// and code 6 must give "21526EZ".
		String[] types = { "1010EZ", "1010EZR", "1010HS", "1010SH", "1010CG", "21526EZ" };
		for (int i = 0; i < types.length; i++) {
			VOASearchResultBean bean = (VOASearchResultBean) service.convert(row(i + 1, "Person not found"), VOASearchResultBean.class);
			assertEquals(types[i], bean.getFormTypeValue());
			assertEquals(i + 1, bean.getFormType().intValue());
		}
		// This conversion fills an existing bean instead of creating one. From row(1, ...) it must
		// format "123456789" as 123-45-6789 and reduce 2024-01-31 13:45 to 01/31/2024. It must
		// also turn the two-part error text into a single phrase.
		VOASearchResultBean bean = new VOASearchResultBean();
		service.convert(row(1, "Person not found; Pending Catastrophic Edit (PCE)"), bean);
		assertEquals("123-45-6789", bean.getSsn());
		assertEquals("Female", bean.getGender());
		assertEquals("01/31/2024", bean.getReqRecdDate());
		assertEquals("Pending Identity Traits Update", bean.getErrorText());
		assertEquals("MSG7", bean.getFullQualifiedId());
		assertEquals(7, bean.getApplicationId().intValue());
	}

	public void testVOAConversionRejectsOtherSourcesAndIncompleteRows() throws Exception {
		ConversionService service = (ConversionService) applicationContext.getBean("voaResubmissionConversionService");
		try {
			// A plain String is not a row, so the conversion must throw
			// ConversionServiceException. A row whose error column is null must be rejected the
			// same way.
			service.convert("MSG7", VOASearchResultBean.class);
			fail();
		} catch (ConversionServiceException e) {
		}
		try {
			service.convert(row(1, null), new VOASearchResultBean());
			fail();
		} catch (ConversionServiceException e) {
		}
	}

	public void testLookupCodeAndYesNoNoData() throws Exception {
		CommonConversionServiceImpl service = (CommonConversionServiceImpl) applicationContext.getBean("commonConversionService");
		// getLookupCode gives the code of the lookup it is handed and null for null.
		// getYesNoNoData maps TRUE, FALSE and null to "y", "n" and "nd".
		assertEquals("L", service.getLookupCode(((LookupService) applicationContext.getBean("lookupService")).getNameTypeByCode("L")));
		assertNull(service.getLookupCode(null));
		assertEquals("y", service.getYesNoNoData(Boolean.TRUE));
		assertEquals("n", service.getYesNoNoData(Boolean.FALSE));
		assertEquals("nd", service.getYesNoNoData(null));
	}

	/** Struts fills the form bean from request parameters; the screen's converter copies it. */
	public void testFinancialFormBeanFromRequestAndCopied() throws Exception {
		// Each value is a String array, which is how request parameter maps hold values. The
		// assertions show the bean joining the trimmed first and last names into getName and
		// turning a blank amount into null. They also show it keeping " 5 " exactly as given,
		// spaces included.
		Map params = new HashMap();
		params.put("firstName", new String[] { " Ann " });
		params.put("lastName", new String[] { "Smith" });
		params.put("amtContributed", new String[] { "  " });
		params.put("interestDividentAnuityIncome", new String[] { " 5 " });
		params.put("active", new String[] { "true" });
		DependentFinancialInfoBean form = new DependentFinancialInfoBean();
		BeanUtils.populate(form, params);
		assertEquals("Ann Smith", form.getName());
		assertNull(form.getAmtContributed());
		assertEquals(" 5 ", form.getInterestDividentAnuityIncome());
		assertTrue(form.isAnyNameFieldFilled());
		// The copy comes from the common conversion service and must keep both the joined name and
		// the active flag.
		DependentFinancialInfoBean copy = (DependentFinancialInfoBean) ((ConversionService) applicationContext
				.getBean("commonConversionService")).convert(form, DependentFinancialInfoBean.class);
		assertEquals("Ann Smith", copy.getName());
		assertTrue(copy.isActive());
	}
}
